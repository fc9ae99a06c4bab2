// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk;

/** Login state of the IM, sent to AuthServiceObserver.observeOnlineStatus observers. */
public enum StatusCode {
    UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, LOGINED, KICKOUT, PWD_ERROR;

    /** True when the user has to log in again by hand: kicked out or refused. */
    public boolean shouldReLogin() {
        return this == KICKOUT || this == PWD_ERROR;
    }
}
