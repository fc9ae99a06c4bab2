/*
 * Treats null and zero-length strings alike as empty.
 */
package com.jaldavo.bluetoothlib.util;

public class StringUtils {
    public static boolean isEmpty(String str) {
        if (str == null || str.length() <= 0) {
            return true;
        }
        return false;
    }
}
