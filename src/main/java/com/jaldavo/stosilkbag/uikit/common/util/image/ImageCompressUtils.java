/*
 * Reads an image file and returns its bytes as single-line Base64 text, either unchanged or after
 * downscaling and re-encoding as JPEG. compress works in three steps. It reads only the image
 * bounds, decodes at a power-of-two sample size, then scales the bitmap to fit the limits exactly
 * while keeping the aspect ratio.
 */
package com.jaldavo.stosilkbag.uikit.common.util.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 图片转成 Base64 文字（上传用）。
 */
public class ImageCompressUtils {

    private static final int JPEG_QUALITY = 80;

    /**
     * 文件原样的 Base64。
     */
    public static String imageToBase64(String path) throws IOException {
        // The buffer is sized from the file length up front, and the loop keeps reading because a
        // single read may return fewer bytes than asked for.
        byte[] bytes = new byte[(int) new File(path).length()];
        FileInputStream in = new FileInputStream(path);
        try {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                // A negative count means end of file, so a file that shrank after being measured
                // leaves the rest of the buffer as zeros.
                if (n < 0) {
                    break;
                }
                read += n;
            }
        } finally {
            in.close();
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * 缩小到不超过 maxWidth x maxHeight（按比例，不放大）后存成 JPEG 的 Base64；不是图片时返回 null。
     */
    public static String compress(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // With inJustDecodeBounds set, no pixels are loaded; a size that is not positive means the
        // file could not be read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        options.inSampleSize = 1;
        // Doubles the sample size while halving again would still leave a side at or above its
        // limit; for 4000x3000 within 1000x1000 it stops at 4 and decodes 1000x750.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth || options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // The scale is capped at 1 so images already within the limits are never enlarged; for a
        // 1200x900 decode within 1000x1000 it is about 0.833, giving 1000x750.
        float scale = Math.min(1f, Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Gives the same result as compress under another name.
     */
    public static String compressImage(String path, int maxWidth, int maxHeight) {
        return compress(path, maxWidth, maxHeight);
    }
}
