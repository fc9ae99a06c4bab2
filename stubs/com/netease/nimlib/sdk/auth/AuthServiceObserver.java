// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.List;

public interface AuthServiceObserver {
    /** Login state changes: LOGINED, UNLOGIN after logout, KICKOUT when kicked, PWD_ERROR when refused. */
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);

    /** The account's other logged-in devices, each time they change. */
    void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register);
}
