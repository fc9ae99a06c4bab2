/*
 * Reads the platform status_bar_height dimension through the Application's resources, so
 * Utils.init must have run first.
 */
package com.example.commlibrary.util;

import android.content.res.Resources;

/**
 * 系统栏尺寸
 */
public final class BarUtils {

    private BarUtils() {
    }

    /**
     * 状态栏高度（px），取系统的 status_bar_height；取不到时为 0
     */
    public static int getStatusBarHeight() {
        Resources resources = Utils.getApp().getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is unknown, which maps to a height of 0.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
