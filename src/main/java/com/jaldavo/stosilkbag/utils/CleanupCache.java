/*
 * Measures a directory tree recursively, and empties the app's cache, external cache and files
 * directories through FileUtil while leaving those directories in place.
 */
package com.jaldavo.stosilkbag.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用缓存的大小计算与清理
 */
public class CleanupCache {

    /**
     * 目录（或文件）下所有文件的字节数之和；不存在时为 0
     */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error or for an unreadable directory, and that subtree
        // then counts as 0.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getDirSize(child);
            }
        }
        return size;
    }

    /**
     * 清除应用的缓存目录、外部缓存目录和 files 目录，保留 SharedPreferences 与数据库
     */
    public static void cleanApplicationDataNoSP(Context context) {
        FileUtil.deleteAllChildeFile(context.getCacheDir());
        // getExternalCacheDir can be null when external storage is unavailable;
        // deleteAllChildeFile returns at once for null.
        FileUtil.deleteAllChildeFile(context.getExternalCacheDir());
        FileUtil.deleteAllChildeFile(context.getFilesDir());
    }
}
