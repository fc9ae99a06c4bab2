/*
 * Copies text to the system clipboard and reports the length of the text it holds, using the older
 * android.text.ClipboardManager fetched from the Context on every call. When that service is
 * unavailable, copying does nothing and the length is 0.
 */
package com.jaldavo.stosilkbag.uikit.common.util.sys;

import android.content.Context;
import android.text.ClipboardManager;

/**
 * 剪贴板工具类
 */
public class ClipboardUtil {
    /**
     * 将文本拷贝到剪贴板
     *
     * @param context 上下文
     * @param text    待拷贝的文本
     */
    public static final void clipboardCopyText(Context context, CharSequence text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setText(text);
        }
    }

    /**
     * 获得剪切板里文本长度
     */
    public static final int clipboardTextLength(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing service and a clipboard with no text both count as length 0.
        CharSequence ch = cm != null ? cm.getText() : null;
        return ch != null ? ch.length() : 0;
    }
}
