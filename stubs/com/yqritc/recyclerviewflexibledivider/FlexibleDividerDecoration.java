// Stand-in for FlexibleDivider (com.yqritc.recyclerviewflexibledivider): draws a coloured divider of a set size
// beside each item of a RecyclerView. Not the vendor's code.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    protected final Paint paint = new Paint();
    protected final int size;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        paint.setColor(builder.color);
        size = builder.size;
    }

    /** The divider's place next to child. */
    protected abstract void dividerBounds(View child, Rect bounds);

    /**
     * Draws a divider beside every child, the last one included; FlexibleDivider by default leaves
     * out the divider after the last item unless showLastDivider() is set on its builder.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            dividerBounds(parent.getChildAt(i), bounds);
            c.drawRect(bounds, paint);
        }
    }

    public static class Builder<T extends Builder<T>> {

        protected final Context context;
        private int color;
        private int size = 2;

        public Builder(Context context) {
            this.context = context;
        }

        @SuppressWarnings("unchecked")
        public T colorResId(int colorId) {
            color = ContextCompat.getColor(context, colorId);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T sizeResId(int sizeId) {
            size = context.getResources().getDimensionPixelSize(sizeId);
            return (T) this;
        }
    }
}
