/*
 * ScrollView whose measured height is capped at one third of the display height, so it grows with
 * its content up to that limit and scrolls beyond it.
 */
package com.jaldavo.stosilkbag.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    private Context context;

    public MyScrollView(Context context) {
        super(context);
        setContext(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setContext(context);
    }

    private void setContext(Context context) {
        this.context = context;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            // Works only when the context is an Activity; otherwise the cast throws, the exception
            // is logged, and the parent's original height spec is used unchanged.
            Display displayMetrics = ((Activity) context).getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics2 = new DisplayMetrics();
            displayMetrics.getMetrics(displayMetrics2);
            // Example: a 1920-pixel-tall display gives an AT_MOST limit of 640 pixels, replacing
            // whatever height the parent offered.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(displayMetrics2.heightPixels / 3, MeasureSpec.AT_MOST);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
