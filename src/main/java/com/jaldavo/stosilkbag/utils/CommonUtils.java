/*
 * Turns a null Double into 0.0 so callers can unbox it.
 */
package com.jaldavo.stosilkbag.utils;

/**
 * 通用工具
 */
public class CommonUtils {

    /**
     * 空值按 0 返回
     */
    public static Double checkIsNull(Double value) {
        return value == null ? 0d : value;
    }
}
