/*
 * Base adapter for DragListView that holds the data list and one hidden-row index. The view calls
 * setHidePosition to blank the dragged row and moveItem to reorder during a drag; both refresh the
 * list through notifyDataSetChanged. Subclasses supply only the row view.
 */
package com.jaldavo.stosilkbag.views.draglist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * DragListView 的适配器：子类只画条目（getItemView）；被拖动的条目在列表中留空（INVISIBLE），
 * moveItem 在数据列表中移动条目。
 */
public abstract class DragListAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> list;
    private int hidePosition = -1;

    public DragListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // Unlike getCount, this needs a non-null list and an index in range.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = getItemView(position, convertView, parent);
        // Set on every call, visible or not, because a recycled convertView keeps the visibility
        // it had in its earlier row.
        view.setVisibility(position == hidePosition ? View.INVISIBLE : View.VISIBLE);
        return view;
    }

    /**
     * The row at position is left blank while it is dragged; -1 shows every row.
     */
    public void setHidePosition(int position) {
        this.hidePosition = position;
        notifyDataSetChanged();
    }

    /**
     * Takes the item at from out of the list and puts it in at to; the items between shift by
     * one. For example [A,B,C,D] with 0 to 2 gives [B,C,A,D].
     */
    public void moveItem(int from, int to) {
        if (from == to || from < 0 || to < 0 || from >= getCount() || to >= getCount()) {
            return;
        }
        // Removing and then adding at to in the shortened list leaves the item exactly at to. The
        // list must support both remove and add.
        list.add(to, list.remove(from));
        notifyDataSetChanged();
    }
}
