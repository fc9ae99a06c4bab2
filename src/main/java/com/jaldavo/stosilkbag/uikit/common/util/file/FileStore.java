/*
 * Tells whether a non-empty path names something that exists; null and empty paths give false.
 */
package com.jaldavo.stosilkbag.uikit.common.util.file;

import android.text.TextUtils;

import java.io.File;

/**
 * 本地文件。
 */
public class FileStore {

    public static boolean isFileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
