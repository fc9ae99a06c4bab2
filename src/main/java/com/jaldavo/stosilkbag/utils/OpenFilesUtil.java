/*
 * Builds ACTION_VIEW intents for opening a file in another app. Each public method only fixes the
 * MIME type and hands the path to viewIntent, which turns the path into a Uri and sets the launch
 * flags.
 */
package com.jaldavo.stosilkbag.utils;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * 按文件类型生成用其他应用打开文件的 Intent。
 * 参数是本地路径；带 "://" 的按网址处理。
 */
public class OpenFilesUtil {

    public static Intent getHtmlFileIntent(String path) {
        return viewIntent(path, "text/html");
    }

    public static Intent getImageFileIntent(String path) {
        return viewIntent(path, "image/*");
    }

    public static Intent getPdfFileIntent(String path) {
        return viewIntent(path, "application/pdf");
    }

    public static Intent getTextFileIntent(String path) {
        return viewIntent(path, "text/plain");
    }

    public static Intent getAudioFileIntent(String path) {
        return viewIntent(path, "audio/*");
    }

    public static Intent getVideoFileIntent(String path) {
        return viewIntent(path, "video/*");
    }

    public static Intent getWordFileIntent(String path) {
        return viewIntent(path, "application/msword");
    }

    public static Intent getExcelFileIntent(String path) {
        return viewIntent(path, "application/vnd.ms-excel");
    }

    public static Intent getPPTFileIntent(String path) {
        return viewIntent(path, "application/vnd.ms-powerpoint");
    }

    public static Intent getApkFileIntent(String path) {
        return viewIntent(path, "application/vnd.android.package-archive");
    }

    public static Intent getAllFileIntent(String path) {
        return viewIntent(path, "*/*");
    }

    private static Intent viewIntent(String path, String type) {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets the intent start from a non-Activity context, and the read grant lets the
        // receiving app read a content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, type);
        return intent;
    }
}
