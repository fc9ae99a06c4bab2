/*
 * Static pass-through for login that returns the same future TeamDataCache.login returns, with the
 * callback already attached.
 */
package com.jaldavo.stosilkbag.uikit.api;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;

/**
 * 云信登录，同 TeamDataCache.login。
 */
public class ImLoginHelper {

    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        return TeamDataCache.login(loginInfo, callback);
    }
}
