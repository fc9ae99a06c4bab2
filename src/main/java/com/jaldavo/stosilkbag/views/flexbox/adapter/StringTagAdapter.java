/*
 * Builds one clickable TextView tag per string for TagFlowLayout and keeps the selection as a list
 * of strings. Clicking a tag calls toggle, which flips that string's membership, rebuilds the
 * selection in data order and hands it to the callback. The click then restyles the tag through
 * showState.
 */
package com.jaldavo.stosilkbag.views.flexbox.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.views.flexbox.callback.ItemsCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字标签适配器：每个字符串一个标签，点击切换选中，选中的标签通过 ItemsCallback 通知
 */
public class StringTagAdapter {

    private final Context context;
    private final List<String> data;
    private final List<String> selected = new ArrayList<>();
    private ItemsCallback<String> itemsCallback;

    public StringTagAdapter(Context context, List<String> data) {
        this.context = context;
        // A null list becomes empty, so getCount returns 0 and no tag is built.
        this.data = data == null ? new ArrayList<String>() : data;
    }

    public void setItemsCallback(ItemsCallback<String> itemsCallback) {
        this.itemsCallback = itemsCallback;
    }

    public int getCount() {
        return data.size();
    }

    public View getView(final int position, ViewGroup parent) {
        final TextView tag = new TextView(context);
        int padH = dp(12), padV = dp(6);
        tag.setPadding(padH, padV, padH, padV);
        tag.setGravity(Gravity.CENTER);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tag.setText(data.get(position));
        // Selection goes by string equality, so equal strings in data share one state and show as
        // selected together.
        showState(tag, selected.contains(data.get(position)));
        tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(position);
                showState(tag, selected.contains(data.get(position)));
            }
        });
        return tag;
    }

    /**
     * Selects or unselects the tag at position and reports the selected tags in list order.
     */
    public void toggle(int position) {
        String item = data.get(position);
        // remove returns false only when the item was not selected, and that is when it gets
        // added, so one call either selects or unselects.
        if (!selected.remove(item)) {
            selected.add(item);
        }
        // The result follows data order, not click order: with data [a,b,c], clicking c and then a
        // reports [a,c]. Equal strings appear once for each time they occur in data.
        List<String> result = new ArrayList<>();
        for (String s : data) {
            if (selected.contains(s)) {
                result.add(s);
            }
        }
        if (itemsCallback != null) {
            itemsCallback.onItemsReady(result);
        }
    }

    private void showState(TextView tag, boolean isSelected) {
        tag.setSelected(isSelected);
        tag.setBackgroundResource(isSelected ? R.drawable.shape_radius4_solid_ffe4d3 : R.drawable.shape_radius4_solid_f1f2f6);
        tag.setTextColor(context.getResources().getColor(isSelected ? R.color.color_FE7621 : R.color.color_333333));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
