/*
 * Static shortcuts to android.util.Log: log writes at debug level, info at info level, and both e
 * and error at error level.
 */
package com.jaldavo.stosilkbag.uikit.common.util.log;

import android.util.Log;

/**
 * android.util.Log 的简单封装
 */
public class Logger {

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
