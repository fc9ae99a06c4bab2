/*
 * Extends BaseQuickAdapter with ways to replace or append data and builds RecyclerViewHolder rows.
 * A K narrower than RecyclerViewHolder still needs its own createBaseViewHolder.
 */
package com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用 RecyclerViewHolder 的列表适配器，另可整体替换或追加数据
 */
public abstract class BaseRecyclerAdapter<T, K extends RecyclerViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseRecyclerAdapter(RecyclerView recyclerView, int layoutResId, List<T> data) {
        super(recyclerView, layoutResId, data);
    }

    /**
     * 改为显示 data 这个 List 本身（不复制），null 视为空列表
     */
    public void setNewData(List<T> data) {
        this.data = data != null ? data : new ArrayList<T>();
        // Every change calls notifyDataSetChanged, so the whole list is rebound and there are no
        // item animations.
        notifyDataSetChanged();
    }

    public void setData(List<T> data) {
        // Same as setNewData, including treating null as an empty list.
        setNewData(data);
    }

    public void addData(T item) {
        // Appends to whatever list is currently held, which may be the caller's own list, so the
        // caller sees the new item too.
        data.add(item);
        notifyDataSetChanged();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected K createBaseViewHolder(View view) {
        return (K) new RecyclerViewHolder(view);
    }
}
