/*
 * Delegates each file type to the matching OpenFilesUtil method, so the intents come out the same:
 * ACTION_VIEW with the path turned into a Uri, the NEW_TASK and read-grant flags, and that type's
 * MIME string. It covers fewer types than OpenFilesUtil and has no HTML, PPT or catch-all variant.
 */
package com.jaldavo.stosilkbag.utils;

import android.content.Intent;

/**
 * 打开文件（H5 的 dataBridge、下载完成、安装更新包时使用），Intent 由 OpenFilesUtil 生成
 */
public class OpenUtils {

    public static Intent getPdfFileIntent(String path) {
        return OpenFilesUtil.getPdfFileIntent(path);
    }

    public static Intent getImageFileIntent(String path) {
        return OpenFilesUtil.getImageFileIntent(path);
    }

    public static Intent getTextFileIntent(String path) {
        return OpenFilesUtil.getTextFileIntent(path);
    }

    public static Intent getAudioFileIntent(String path) {
        return OpenFilesUtil.getAudioFileIntent(path);
    }

    public static Intent getVideoFileIntent(String path) {
        return OpenFilesUtil.getVideoFileIntent(path);
    }

    public static Intent getWordFileIntent(String path) {
        return OpenFilesUtil.getWordFileIntent(path);
    }

    public static Intent getExcelFileIntent(String path) {
        return OpenFilesUtil.getExcelFileIntent(path);
    }

    public static Intent getApkFileIntent(String path) {
        return OpenFilesUtil.getApkFileIntent(path);
    }
}
