/*
 * Turns the touch events that RecyclerView hands to an item-touch listener into item tap and
 * long-press callbacks. onInterceptTouchEvent passes each event to a GestureDetector that is built
 * on first use. The detector's tap and long-press handlers find the child view under the touch and
 * its adapter position, then call the abstract callbacks with the list's adapter. The intercept
 * path, the long-press handler and setTouchEnabled all share the touchEnabled flag. Events are
 * never consumed, so the list keeps its own scrolling and touch handling.
 */
package com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.listener;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 加到 RecyclerView 上（addOnItemTouchListener）识别列表项的点击和长按；setTouchEnabled(false) 期间不识别。
 * T 为列表的适配器类型。
 */
public abstract class OnItemClickListener<T extends RecyclerView.Adapter> implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    /**
     * The list the current detector was built for; the gesture handlers read it to find children
     * and the adapter.
     */
    private RecyclerView recyclerView;
    private boolean touchEnabled = true;

    public abstract void onItemClick(T adapter, View view, int position);

    public abstract void onItemLongClick(T adapter, View view, int position);

    public abstract void onItemChildClick(T adapter, View view, int position);

    public abstract void onItemChildLongClick(T adapter, View view, int position);

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
        // Disabling also cancels a gesture already in progress, through the cancel event below.
        if (!enabled && gestureDetector != null) {
            // 放弃已开始的手势，免得拖动中触发长按。
            MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0);
            gestureDetector.onTouchEvent(cancel);
            cancel.recycle();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (touchEnabled) {
            detector(rv).onTouchEvent(e);
        }
        // Because this returns false, RecyclerView never routes the event stream to onTouchEvent
        // here, which is why that method is empty.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private GestureDetector detector(RecyclerView rv) {
        // A new detector is built on first use and whenever the listener sees a different
        // RecyclerView, so one instance can move between lists.
        if (gestureDetector == null || recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    // NO_POSITION covers a tap between items and a child whose adapter position is
                    // not yet known after a data change; both are ignored.
                    int position = child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClick(adapter(), child, position);
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    int position = child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
                    // touchEnabled is checked again here because a long press fires after a delay,
                    // and touch may have been disabled in the meantime.
                    if (position != RecyclerView.NO_POSITION && touchEnabled) {
                        onItemLongClick(adapter(), child, position);
                    }
                }
            });
        }
        return gestureDetector;
    }

    /**
     * This is an unchecked cast, so T must match the adapter actually set on the list.
     */
    @SuppressWarnings("unchecked")
    private T adapter() {
        return (T) recyclerView.getAdapter();
    }
}
