/*
 * Keeps a ClearEditText on one line and ties the clear icon to content alone, so the icon stays
 * after focus leaves.
 */
package com.jaldavo.stosilkbag.views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 单行搜索框：有内容时就显示清除按钮，不要求有焦点
 */
public class ClearRowEditText extends ClearEditText {

    public ClearRowEditText(Context context) {
        super(context);
        setSingleLine(true);
    }

    public ClearRowEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public ClearRowEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
    }

    @Override
    protected boolean shouldShowClear() {
        return length() > 0;
    }
}
