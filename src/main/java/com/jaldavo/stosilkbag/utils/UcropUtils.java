/*
 * Supplies file names and a location for camera and crop output, and turns a file or content Uri
 * back into a local path.
 */
package com.jaldavo.stosilkbag.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照、剪裁（uCrop）用到的文件
 */
public class UcropUtils {

    /**
     * 拍照图片的保存目录
     */
    public static final String CAMERA_PHOTO_DIR = Environment.getExternalStorageDirectory().getPath() + "/STO/camera/";

    /**
     * 按当前时间生成文件名，例如 ("IMG", "jpg") -> "IMG_20240101_120000123.jpg"
     */
    public static String getFileNameByTime(String prefix, String extension) {
        // Names are unique only to the millisecond, so two calls in the same millisecond give the
        // same name.
        return prefix + "_" + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.getDefault()).format(new Date()) + "." + extension;
    }

    /**
     * 剪裁结果的新文件（在拍照目录下，目录不存在时创建）
     */
    public static File createCropFile() {
        File dir = new File(CAMERA_PHOTO_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Only a File object is returned; nothing is written here.
        return new File(dir, getFileNameByTime("CROP", "jpg"));
    }

    public static File getFileByPath(String filePath) {
        return filePath == null ? null : new File(filePath);
    }

    /**
     * Uri 对应的本地文件路径：file 直接取路径，content 从媒体库查 DATA 列；查不到时为 null
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a plain path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the media DATA column is read; a provider that returns no cursor or no row
            // leaves the path null. Any scheme other than file and content also gives null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cursor.close();
            }
        }
        return path;
    }
}
