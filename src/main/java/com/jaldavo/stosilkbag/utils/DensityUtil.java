/*
 * Converts dp to whole pixels with the app's density; 10dp at density 2.75 gives 28.
 */
package com.jaldavo.stosilkbag.utils;

import com.example.commlibrary.util.Utils;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Utils.getApp().getResources().getDisplayMetrics().density + 0.5f);
    }
}
