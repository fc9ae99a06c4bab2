/*
 * Draws a thin loading bar over the top edge of a JS-bridge web view while a page loads. While
 * progress is between 1 and 99, onDraw paints the bar after the page and asks for another frame,
 * so the bar keeps growing on its own. The loop stops on the first frame after progress reaches
 * 100.
 */
package com.jaldavo.stosilkbag.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * 带加载进度条的 BridgeWebView：页面加载中（进度小于 100）时在顶部画一条随进度增长的细线
 */
public class ProgressWebView extends BridgeWebView {

    private final Paint progressPaint = new Paint();
    private final int barHeight;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(Color.parseColor("#FE7621"));
        // 2dp converted to pixels once; at density 3 the bar is 6px tall.
        barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int progress = getProgress();
        if (progress > 0 && progress < 100) {
            // Drawn at the visible top, which moves with the page's scroll.
            float top = getScrollY();
            // The right edge scales with progress: on a 1080px-wide view at 40 it ends 432px right
            // of scrollX.
            canvas.drawRect(getScrollX(), top, getScrollX() + getWidth() * progress / 100f, top + barHeight, progressPaint);
            postInvalidateOnAnimation();
        }
    }
}
