/*
 * Logs out of the IM service, then clears the account stored in NimGlobals, so getAccount returns
 * null afterwards.
 */
package com.jaldavo.stosilkbag.yunxin;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

/**
 * Leaves the IM: logs out and forgets the account. The UI kit drops its caches when the IM
 * reports the logout.
 */
public class LogoutHelper {

    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        NimGlobals.setAccount(null);
    }
}
