/*
 * Single-method listener that receives the selection list each time it changes.
 */
package com.jaldavo.stosilkbag.views.flexbox.callback;

import java.util.List;

/**
 * 标签选择变化的回调，参数为当前选中的全部条目（按列表顺序）
 */
public interface ItemsCallback<T> {
    void onItemsReady(List<T> data);
}
