/*
 * Wraps android.util.Base64 so that encoding produces one unbroken line and decoding failures
 * surface as a checked IOException.
 */
package com.jaldavo.stosilkbag.utils;

import java.io.IOException;

/**
 * Base64 编解码（android.util.Base64 的包装）
 */
public class Base64 {

    /**
     * 编码为不换行的 Base64 字符串
     */
    public static String encodeBytes(byte[] source) {
        return android.util.Base64.encodeToString(source, android.util.Base64.NO_WRAP);
    }

    /**
     * 解码 Base64 字符串；内容不是 Base64 时抛出 IOException
     */
    public static byte[] decode(String s) throws IOException {
        try {
            return android.util.Base64.decode(s, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Wrapping the IllegalArgumentException in an IOException forces callers to handle bad
            // input.
            throw new IOException(e);
        }
    }

    /**
     * 解码 Base64 字符串为 UTF-8 文本；内容不是 Base64 时抛出 IOException
     */
    public static String decode2Str(String s) throws IOException {
        // Decoding bytes as UTF-8 this way replaces invalid byte sequences instead of failing.
        return new String(decode(s), "UTF-8");
    }
}
