/*
 * Callbacks that report one selected item or a selected range.
 */
package com.jaldavo.stosilkbag.adapter.callback;

public interface ItemCallback {
    void onItemSelected(int i);

    void onItemRangeSelected(int start, int count);
}
