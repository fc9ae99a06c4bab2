/*
 * Adds nothing to ScrollView. A child calling requestDisallowInterceptTouchEvent(true) keeps
 * touches from being taken for scrolling until the matching call with false.
 */
package com.jaldavo.stosilkbag.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 应用编辑页的滚动容器。其中的 DragGridView 拖动条目时会请求它不拦截触摸事件
 * (requestDisallowInterceptTouchEvent)，松手后恢复滚动。
 */
public class IScrollView extends ScrollView {

    public IScrollView(Context context) {
        super(context);
    }

    public IScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
