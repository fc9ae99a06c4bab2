/*
 * ScrollView that takes a gesture away from its children only once the finger has moved mostly
 * vertically past the system touch slop, leaving taps and sideways drags to the children.
 */
package com.jaldavo.stosilkbag.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class InterceptScrollview extends ScrollView {

    private float lastX;
    private float lastY;
    private final int touchSlop;

    public InterceptScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        lastX = 0;
        lastY = 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean flag = false;
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Lets ScrollView record the start of the gesture for its own scrolling, while
                // this method still returns false for the DOWN.
                super.onInterceptTouchEvent(ev);
                // Recorded only on DOWN, so each move is compared with the touch start.
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE: {
                float dX = Math.abs(x - lastX);
                float dY = Math.abs(y - lastY);
                // Example: with a slop of 8, a move of dX 5 and dY 20 is intercepted; dX 30 and dY
                // 20 is not, however far it goes.
                if (dX < dY && dY > touchSlop) {
                    flag = true;
                }
                break;
            }
        }
        return flag;
    }
}
