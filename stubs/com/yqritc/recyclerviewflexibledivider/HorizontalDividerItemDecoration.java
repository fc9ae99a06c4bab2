// Stand-in for FlexibleDivider (com.yqritc.recyclerviewflexibledivider): a divider line below each item.
// Not the vendor's code.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
    }

    /**
     * Every item, the last one too, gets room for a divider below it; FlexibleDivider gives the
     * last item no such room unless showLastDivider() is set.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, size);
    }

    @Override
    protected void dividerBounds(View child, Rect bounds) {
        int top = child.getBottom() + (int) child.getTranslationY();
        bounds.set(child.getLeft(), top, child.getRight(), top + size);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
