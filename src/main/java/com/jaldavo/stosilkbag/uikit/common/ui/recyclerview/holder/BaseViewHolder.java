/*
 * Caches child views by id, so repeated binds of a recycled row skip findViewById. The setters
 * look each view up this way and cast it to the type they need.
 */
package com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 列表项 ViewHolder：按 id 缓存子 View，并提供常用的设置方法
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept per holder; the entries stay valid because a holder keeps the same itemView for its
     * whole life.
     */
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // An id with no matching view stores null and is searched again on every call, and any
        // setter on that id then throws a NullPointerException.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong view type throws a ClassCastException at the
        // caller's assignment.
        return (V) view;
    }

    public void setText(int viewId, CharSequence text) {
        // viewId must name a TextView or a subclass of it; otherwise the cast inside getView fails
        // here.
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
    }

    /**
     * false 为 GONE；需要 INVISIBLE 时用 setVisibility
     */
    public void setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }

    public void setImageResource(int viewId, int imageResId) {
        // viewId must name an ImageView; otherwise the cast fails here.
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
    }

    public void setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
    }

    public void setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
    }
}
