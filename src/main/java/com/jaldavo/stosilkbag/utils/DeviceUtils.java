/*
 * Returns the brand and model strings straight from android.os.Build fields.
 */
package com.jaldavo.stosilkbag.utils;

import android.os.Build;

/**
 * 设备品牌与型号
 */
public class DeviceUtils {

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
