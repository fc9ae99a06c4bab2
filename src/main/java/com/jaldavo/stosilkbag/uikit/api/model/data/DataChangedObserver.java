/*
 * UserInfoObservable passes a deduplicated, unordered set of accounts here.
 */
package com.jaldavo.stosilkbag.uikit.api.model.data;

import java.util.Set;

/**
 * 缓存数据变化，参数为变化了的帐号。
 */
public interface DataChangedObserver {
    void onDataChanged(Set<String> categories);
}
