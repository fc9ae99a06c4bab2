// Stand-in for FlexibleDivider (com.yqritc.recyclerviewflexibledivider): a divider line right of each item.
// Not the vendor's code.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    /**
     * Every item, the last one too, gets room for a divider on its right; FlexibleDivider gives
     * the last item no such room unless showLastDivider() is set.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, size, 0);
    }

    @Override
    protected void dividerBounds(View child, Rect bounds) {
        int left = child.getRight() + (int) child.getTranslationX();
        bounds.set(left, child.getTop(), left + size, child.getBottom());
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
