/*
 * Supplies the UI kit's online-state hooks as static singletons: a switch that keeps the feature
 * off, a provider that answers whether an account is online, and an observable that holds
 * listeners. The provider counts only the account from TeamDataCache.getAccount as online, and
 * only while the NIM client status is LOGINED. Every other account reads as offline.
 */
package com.jaldavo.stosilkbag.uikit.impl;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.uikit.api.model.online.OnlineStateListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线状态。云信这里没有订阅别人在线状态的服务，只知道本机登录的帐号是否在线，
 * 所以不显示在线状态（isOnlineStateEnabled 为 false），也没有状态变化要通知。
 */
public class UIKitImpl {

    public interface OnlineStateProvider {
        boolean isOnline(String account);
    }

    private static final OnlineStateProvider onlineStateProvider = new OnlineStateProvider() {
        @Override
        public boolean isOnline(String account) {
            return account != null && account.equals(TeamDataCache.getAccount()) && NIMClient.getStatus() == StatusCode.LOGINED;
        }
    };

    private static final OnlineStateObservable onlineStateObservable = new OnlineStateObservable();

    public static boolean isOnlineStateEnabled() {
        return false;
    }

    public static OnlineStateProvider getOnlineStateProvider() {
        return onlineStateProvider;
    }

    public static OnlineStateObservable getOnlineStateObservable() {
        return onlineStateObservable;
    }

    public static class OnlineStateObservable {
        private final List<OnlineStateListener> listeners = new ArrayList<>();

        public synchronized void registerOnlineStateListener(OnlineStateListener listener, boolean register) {
            // Removing the listener first keeps each one in the list at most once, so registering
            // twice adds no duplicate, and passing register false unregisters it.
            listeners.remove(listener);
            if (register) {
                listeners.add(listener);
            }
        }
    }
}
