/*
 * Empties a directory depth-first, so each subdirectory is cleared before delete is called on it;
 * the results of delete are not checked.
 */
package com.jaldavo.stosilkbag.utils;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtil {

    /**
     * 删除目录下的所有文件和子目录，目录本身保留
     */
    public static void deleteAllChildeFile(File dir) {
        // Null or a plain file does nothing.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteAllChildeFile(child);
            child.delete();
        }
    }
}
