/*
 * Shows every message kind the same way: the four public entry points all call show, which drops
 * empty text and shows a short Toast on the Application context, posting to the main looper when
 * called from another thread.
 */
package com.example.commlibrary.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 全局提示：警告、错误、信息、成功四种都以普通 Toast 显示。空消息不提示。
 * 非主线程调用时转到主线程显示。
 */
public final class MyToastUtils {

    /**
     * Bound to the main looper when the class loads, so posted toasts always run on the UI thread
     * whatever thread called.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MyToastUtils() {
    }

    public static void showWarnToast(String msg) {
        show(msg);
    }

    public static void showErrorToast(String msg) {
        show(msg);
    }

    public static void showInfoToast(String msg) {
        show(msg);
    }

    public static void showSucessToast(String msg) {
        show(msg);
    }

    private static void show(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
