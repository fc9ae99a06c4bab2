/*
 * Debounces clicks with one app-wide timestamp, so a click on any view counts against the last
 * click on every other view.
 */
package com.jaldavo.stosilkbag.utils;

import android.os.SystemClock;

/**
 * 防止重复点击
 */
public class ViewClickUtils {

    private static final long MIN_CLICK_INTERVAL = 500L;
    private static long lastClickTime = -1L;

    /**
     * 距上一次调用不足 500ms 即为快速点击，返回 true。每次调用都会记下时间，
     * 所以一串连续的快速点击中只有第一次返回 false。
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Calls at 0, 300 and 900 ms return false, true and false; the first call ever returns
        // false because of the -1 start value.
        boolean fast = lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }
}
