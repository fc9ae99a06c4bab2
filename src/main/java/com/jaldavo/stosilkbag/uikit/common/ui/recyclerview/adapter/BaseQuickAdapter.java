/*
 * Adapter for a single row layout with an optional empty-state row. When an empty view is set and
 * the list is empty, it reports one item of a separate view type that binds nothing. Subclasses
 * fill rows in convert, and createBaseViewHolder decides the holder class. A scroll listener on
 * the RecyclerView keeps isScrolling current for convert.
 */
package com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表适配器：子类在 convert 中绑定数据。
 * 持有构造时传入的 List（不复制），外部修改后调用 notifyDataSetChanged 即可刷新。
 * 设置了空布局时，数据为空则显示空布局。
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /**
     * Differs from 0, the type of every data row, so an empty-state holder is never recycled into
     * a data row or the other way round.
     */
    private static final int EMPTY_VIEW = 0x00000555;

    protected List<T> data;
    private final int layoutResId;
    private FrameLayout emptyLayout;
    /**
     * Changed only by the listener added in the constructor; if no RecyclerView was passed, it
     * stays false.
     */
    private boolean isScrolling;

    public BaseQuickAdapter(RecyclerView recyclerView, int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // A null list is replaced with a new one, so data is never null.
        this.data = data != null ? data : new ArrayList<T>();
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                }
            });
        }
    }

    /**
     * @param isScrolling 列表是否正在滚动（可据此推迟加载图片等耗时操作）
     */
    protected abstract void convert(K helper, T item, int position, boolean isScrolling);

    public List<T> getData() {
        return data;
    }

    /**
     * 数据为空时显示的布局
     */
    public void setEmptyView(View emptyView) {
        // The FrameLayout wrapper is created once and reused; a later call only swaps its child.
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ViewParent parent = emptyView.getParent();
        // A View can have only one parent, so the empty view is detached from any earlier parent
        // before it is added here.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(emptyView);
        }
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    private boolean showEmptyView() {
        return emptyLayout != null && data.isEmpty();
    }

    @Override
    public int getItemCount() {
        // Example: with an empty view set and no data, the count is 1; with no empty view and no
        // data, it is 0.
        return showEmptyView() ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Either every position is the empty row or none is, because the empty row exists only
        // while data has no items.
        return showEmptyView() ? EMPTY_VIEW : 0;
    }

    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            return createBaseViewHolder(emptyLayout);
        }
        // attachToRoot false lets the RecyclerView add the row itself, while parent still supplies
        // the layout params.
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // The empty row is skipped because data.get(0) would throw on an empty list.
        if (holder.getItemViewType() != EMPTY_VIEW) {
            convert(holder, data.get(position), position, isScrolling);
        }
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        // The cast is unchecked. A subclass whose K is not BaseViewHolder must override this, or a
        // ClassCastException appears where the holder is used as K.
        return (K) new BaseViewHolder(view);
    }
}
