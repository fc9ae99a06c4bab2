/*
 * A ListView whose rows can be dragged to new places. A long press calls startDrag, which
 * snapshots the row into a bitmap and hides the real row. From then on onInterceptTouchEvent keeps
 * every touch for the list, onTouchEvent moves the item whenever the finger is over another row,
 * and dispatchDraw paints the snapshot under the finger. Up or cancel clears it all. touchY,
 * updated in dispatchTouchEvent, is the finger position everything reads.
 */
package com.jaldavo.stosilkbag.views.draglist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可长按拖动排序的列表。长按一行后该行跟随手指上下移动，经过其它行时与之交换位置，松手放下。
 * 适配器须为 DragListAdapter。
 */
public class DragListView extends ListView {

    private int dragPosition = INVALID_POSITION;
    private Bitmap dragBitmap;
    private float touchY, offsetY;
    private final Paint dragPaint = new Paint();

    public DragListView(Context context) {
        this(context, null);
    }

    public DragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 200 of 255 makes the floating row partly see-through.
        dragPaint.setAlpha(200);
        // Registered through super. AdapterView keeps only one such listener, so a later
        // setOnItemLongClickListener call replaces this one and dragging no longer starts.
        super.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return startDrag(view, position);
            }
        });
    }

    private DragListAdapter dragAdapter() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof DragListAdapter ? (DragListAdapter) adapter : null;
    }

    private boolean startDrag(View view, int position) {
        DragListAdapter adapter = dragAdapter();
        if (adapter == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        dragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(dragBitmap));
        // touchY is the latest touch y, so the snapshot keeps the grip point under the finger. Row
        // top 100 and touch 130 give an offset of 30; with the finger at 250 the snapshot is drawn
        // at 220.
        offsetY = touchY - view.getTop();
        dragPosition = position;
        // Stops scrolling parents from taking over the gesture during a drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        adapter.setHidePosition(position);
        invalidate();
        return true;
    }

    /**
     * Moves the row at from to to, as dragging it there does.
     */
    public void moveItem(int from, int to) {
        DragListAdapter adapter = dragAdapter();
        if (adapter != null) {
            adapter.moveItem(from, to);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touchY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a drag is active, every event stays with the list, so rows never see the moves as
        // clicks.
        return dragPosition != INVALID_POSITION || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Rows are tested at the horizontal center, so only the finger's y matters. A
                // single step can skip rows: dragging from 1 to a point over row 3 moves the item
                // to 3 and shifts rows 2 and 3 up.
                int position = pointToPosition(getWidth() / 2, (int) ev.getY());
                if (position != INVALID_POSITION && position != dragPosition) {
                    DragListAdapter adapter = dragAdapter();
                    adapter.moveItem(dragPosition, position);
                    dragPosition = position;
                    adapter.setHidePosition(position);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragPosition = INVALID_POSITION;
                dragBitmap = null;
                getParent().requestDisallowInterceptTouchEvent(false);
                dragAdapter().setHidePosition(-1);
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null) {
            canvas.drawBitmap(dragBitmap, 0, touchY - offsetY, dragPaint);
        }
    }
}
