/*
 * SessionObservable calls this with the id list passed to notifySessionsChanged, unchanged.
 */
package com.jaldavo.stosilkbag.uikit.api.model.session;

import java.util.List;

/**
 * 会话变化（如最近联系人被删除），参数为会话 id。
 */
public interface SessionChangedObserver {
    void onSessionsChanged(List<String> sessions);
}
