/*
 * Gives every RecyclerView item the same fixed pixel offsets on its four sides, all read from one
 * string-keyed map.
 */
package com.jaldavo.stosilkbag.views;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * RecyclerView 条目四周的间距，键为 top_decoration、bottom_decoration、left_decoration、
 * right_decoration，值为像素；缺少的键为 0
 */
public class SpaceDecoration extends RecyclerView.ItemDecoration {

    private final HashMap<String, Integer> space;

    public SpaceDecoration(HashMap<String, Integer> space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = value("top_decoration");
        outRect.bottom = value("bottom_decoration");
        outRect.left = value("left_decoration");
        outRect.right = value("right_decoration");
    }

    private int value(String key) {
        // A null map and a missing key both fall back to 0. A map holding only
        // "bottom_decoration"→10 gives 10px below each item and nothing elsewhere.
        Integer value = space == null ? null : space.get(key);
        return value == null ? 0 : value;
    }
}
