/*
 * Builds a plain text Toast from the given context, message and duration without showing it.
 */
package com.example.commlibrary.view;

import android.content.Context;
import android.widget.Toast;

/**
 * 操作完成提示，返回的 Toast 由调用方 show()
 */
public final class MyToastClear {

    private MyToastClear() {
    }

    /**
     * @param withIcon 保留给调用方的参数；这里是普通文字 Toast
     */
    public static Toast success(Context context, CharSequence message, int duration, boolean withIcon) {
        return Toast.makeText(context, message, duration);
    }
}
