/*
 * Encodes a bitmap as PNG bytes for sharing.
 */
package com.jaldavo.stosilkbag.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享用到的转换
 */
public class WeChatUtil {

    /**
     * 图片转为 PNG 字节（分享缩略图）；needRecycle 为 true 时转换后回收图片
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycled only after compress has written the bytes; after this the caller must not draw
        // bmp.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
