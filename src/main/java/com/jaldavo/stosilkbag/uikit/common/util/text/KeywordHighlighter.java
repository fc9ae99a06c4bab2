/*
 * Text helpers for display. They color every occurrence of a keyword with spans, mask the middle
 * of a phone number, check for blank strings and URLs, format byte sizes and create random UUIDs.
 * The mobile overload passes formatMobile's result into highlight, so the whole masked number is
 * colored with HIGHLIGHT_COLOR.
 */
package com.jaldavo.stosilkbag.uikit.common.util.text;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.webkit.URLUtil;

import java.text.DecimalFormat;
import java.util.UUID;

/**
 * 文本工具：关键字高亮、手机号打码、判空、网址校验、文件大小、UUID
 */
public class KeywordHighlighter {

    private static final String HIGHLIGHT_COLOR = "#FE7621";

    /**
     * 把 text 中所有 keyword（区分大小写）标成 color，如 "#FE7621"
     */
    public static CharSequence highlight(String color, String text, String keyword) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        SpannableString spannable = new SpannableString(text);
        if (TextUtils.isEmpty(keyword)) {
            return spannable;
        }
        // Color.parseColor throws IllegalArgumentException on a color string it cannot parse, so
        // callers must pass a form such as #RRGGBB.
        int colorInt = Color.parseColor(color);
        int start = text.indexOf(keyword);
        while (start >= 0) {
            int end = start + keyword.length();
            spannable.setSpan(new ForegroundColorSpan(colorInt), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes at the end of the previous match, so matches never overlap: in
            // aaa, the keyword aa is colored once, over the first two characters.
            start = text.indexOf(keyword, end);
        }
        return spannable;
    }

    public static CharSequence highlightKeyword(String color, String text, String keyword) {
        return highlight(color, text, keyword);
    }

    /**
     * 打码后的手机号，整体以高亮色显示
     */
    public static CharSequence highlight(String mobile) {
        String masked = formatMobile(mobile);
        // Passing the masked text as its own keyword colors the entire string with one span.
        return highlight(HIGHLIGHT_COLOR, masked, masked);
    }

    /**
     * 手机号中间四位打码：13812345678 -> 138****5678；不足 7 位原样返回，null 为 ""
     */
    public static String formatMobile(String mobile) {
        if (mobile == null) {
            return "";
        }
        if (mobile.length() < 7) {
            return mobile;
        }
        // Keeps the first three characters and everything from index 7, so an 11-digit number
        // keeps its last four digits, and a 7-character input becomes its first three plus four
        // asterisks.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * null、空串或只有空白字符
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * http:// 或 https:// 开头的合法网址
     */
    public static boolean isUrl(String url) {
        // Both checks must pass: the network scheme test and a match of the whole string against
        // the web-URL pattern.
        return URLUtil.isNetworkUrl(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    /**
     * 字节数转可读大小，如 1536 -> "1.5KB"
     */
    public static String formatFileSize(long size) {
        // Uses the same thresholds and #.## pattern as FileTypeUtils.formatFileSize, so both give
        // identical text.
        DecimalFormat df = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }
}
