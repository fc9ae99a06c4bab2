/*
 * Lets the user reorder grid cells by long-pressing one and dragging it. A long click snapshots
 * the cell into a bitmap and starts the drag. While dragging, the grid takes all touches, moves
 * the item each time the finger enters another cell and draws the snapshot under the finger.
 * Lifting or cancelling ends the drag. Every step is reported to the adapter through ItemCallback,
 * and touchX and touchY, recorded for every event, tie these steps together.
 */
package com.jaldavo.stosilkbag.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.jaldavo.stosilkbag.adapter.callback.ItemCallback;

/**
 * 可长按拖动排序的 GridView。适配器须实现 ItemCallback：onItemSelected 标出被拖的格子（-1 为无），
 * onItemRangeSelected(from, to) 把条目从 from 移到 to。
 */
public class DragGridView extends GridView {

    /**
     * INVALID_POSITION while no drag runs; during a drag, the cell the dragged item currently
     * occupies.
     */
    private int dragPosition = INVALID_POSITION;
    private Bitmap dragBitmap;
    /**
     * offsetX and offsetY are where the finger held the cell, so the snapshot keeps that point
     * under the finger.
     */
    private float touchX, touchY, offsetX, offsetY;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The edit grid shows four apps a row unless the layout names a column count.
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "numColumns") == null) {
            setNumColumns(4);
        }
        super.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return startDrag(view, position);
            }
        });
    }

    private ItemCallback callback() {
        ListAdapter adapter = getAdapter();
        return adapter instanceof ItemCallback ? (ItemCallback) adapter : null;
    }

    private boolean startDrag(View view, int position) {
        ItemCallback callback = callback();
        // A cell that has not been laid out cannot be drawn into a bitmap, so no drag starts and
        // the long click is left unhandled.
        if (callback == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        dragBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(dragBitmap));
        // touchX and touchY were set by dispatchTouchEvent for the current press, before the long
        // click fired.
        offsetX = touchX - view.getLeft();
        offsetY = touchY - view.getTop();
        dragPosition = position;
        // The grid keeps the gesture until the finger is lifted, so the ScrollView around it
        // does not scroll while dragging.
        getParent().requestDisallowInterceptTouchEvent(true);
        callback.onItemSelected(position);
        invalidate();
        return true;
    }

    /**
     * Moves the item at from to to, as a drag from one cell to the other does.
     */
    public void moveItem(int from, int to) {
        ItemCallback callback = callback();
        // Equal or out-of-range positions and an adapter without ItemCallback are ignored.
        if (callback == null || from == to || from < 0 || to < 0 || from >= getCount() || to >= getCount()) {
            return;
        }
        callback.onItemRangeSelected(from, to);
        // During a drag, onTouchEvent has already set dragPosition, so the highlight follows the
        // item to its new cell; outside a drag nothing stays marked.
        callback.onItemSelected(dragPosition == INVALID_POSITION ? -1 : to);
    }

    private boolean isDragging() {
        return dragPosition != INVALID_POSITION;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        touchX = ev.getX();
        touchY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While dragging, move events go to this view's onTouchEvent instead of the cell under the
        // finger.
        return isDragging() || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isDragging()) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Each entry into another cell is one step: from cell 2, reaching cell 3 calls
                // onItemRangeSelected(2, 3), then reaching 4 calls it with (3, 4). A point between
                // cells gives INVALID_POSITION and changes nothing.
                int position = pointToPosition((int) ev.getX(), (int) ev.getY());
                if (position != INVALID_POSITION && position != dragPosition) {
                    int from = dragPosition;
                    dragPosition = position;
                    moveItem(from, position);
                }
                // Redraws on every move so the snapshot follows the finger.
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopDrag();
                break;
        }
        return true;
    }

    private void stopDrag() {
        dragPosition = INVALID_POSITION;
        dragBitmap = null;
        // Gives scrolling back to the enclosing scroll container.
        getParent().requestDisallowInterceptTouchEvent(false);
        ItemCallback callback = callback();
        if (callback != null) {
            callback.onItemSelected(-1);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dragBitmap != null) {
            // Drawn after the children so the snapshot stays above the cells.
            canvas.drawBitmap(dragBitmap, touchX - offsetX, touchY - offsetY, null);
        }
    }
}
