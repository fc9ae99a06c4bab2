/*
 * Callbacks for a refresh request and for selecting the item at a given position.
 */
package com.jaldavo.stosilkbag.listener;

public interface ActionListener {
    /**
     * 刷新
     */
    void onRefresh();

    /**
     * 点击事件
     */

    void onItemSelected(int position);
}
