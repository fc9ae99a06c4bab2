/*
 * A concrete but otherwise empty subclass of BaseViewHolder; its constructor only passes the item
 * view to the parent.
 */
package com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.holder;

import android.view.View;

/**
 * BaseRecyclerAdapter 使用的 ViewHolder
 */
public class RecyclerViewHolder extends BaseViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
