/*
 * Adds nothing to DragListAdapter; it only passes the context and list to its constructor.
 */
package com.jaldavo.stosilkbag.views.draglist;

import android.content.Context;

import java.util.List;

/**
 * 可拖动排序列表的适配器（同 DragListAdapter）
 */
public abstract class DragListViewAdapter<T> extends DragListAdapter<T> {

    public DragListViewAdapter(Context context, List<T> list) {
        super(context, list);
    }
}
