/*
 * Spaces RecyclerView items and, when built with a color, paints the gap below each one.
 * getItemOffsets reserves the room and onDraw, which runs beneath the items, fills it. The
 * one-argument constructor leaves paint null, so onDraw does nothing.
 */
package com.jaldavo.stosilkbag.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距（px）：每项下方留 space；网格时左右再各留 space / 2。给了颜色时用该色填充下方间距。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final Paint paint;

    public SpaceItemDecoration(int space) {
        this.space = space;
        this.paint = null;
    }

    public SpaceItemDecoration(int space, int color) {
        this.space = space;
        this.paint = new Paint();
        this.paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // Integer division: space 5 gives 2px on each side. Only grid layouts get side gaps.
            outRect.left = space / 2;
            outRect.right = space / 2;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The strip starts below the child's bottom margin and spans only the child's width,
            // so grid side gaps stay unpainted. Only children currently attached are drawn.
            float top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(child.getLeft(), top, child.getRight(), top + space, paint);
        }
    }
}
