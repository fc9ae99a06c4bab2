/*
 * Trims the text, then collapses whitespace in one regex pass, so a tab plus a newline between two
 * words becomes a single space.
 */
package com.jaldavo.stosilkbag.uikit.common.util.string;

/**
 * 显示用的文字：去掉首尾空白，连续的空白（含换行）合成一个空格，null 为空串。
 */
public class TextFormatter {

    public static String format(String origin) {
        return origin == null ? "" : origin.trim().replaceAll("\\s+", " ");
    }
}
