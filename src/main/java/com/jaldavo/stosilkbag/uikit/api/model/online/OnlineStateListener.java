/*
 * The accounts arrive as a set, so each appears once per call and their order carries no meaning.
 */
package com.jaldavo.stosilkbag.uikit.api.model.online;

import java.util.Set;

/**
 * 在线状态变化，参数为状态变了的帐号。
 */
public interface OnlineStateListener {
    void onOnlineStateChanged(Set<String> accounts);
}
