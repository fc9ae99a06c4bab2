/*
 * Extracts a file name's extension and formats byte counts as B, KB, MB or GB text with at most
 * two decimals.
 */
package com.jaldavo.stosilkbag.uikit.common.util.file;

import java.text.DecimalFormat;

/**
 * 文件名和文件大小。
 */
public class FileTypeUtils {

    /**
     * 最后一个点后面的扩展名，没有时为空串。
     */
    public static String getExtension(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        // For archive.tar.gz this gives gz; a name that ends in a dot gives an empty string.
        return dot < 0 ? "" : fileName.substring(dot + 1);
    }

    /**
     * 如 512B、1.5KB、2.25MB、1.02GB。
     */
    public static String formatFileSize(long size) {
        // The pattern #.## drops trailing zeros, so 1536 gives 1.5KB and 1024 gives 1KB.
        DecimalFormat format = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024d) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024d * 1024)) + "MB";
        }
        return format.format(size / (1024d * 1024 * 1024)) + "GB";
    }
}
