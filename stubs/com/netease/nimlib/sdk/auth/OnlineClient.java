// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

/** Another device the current account is logged in on. */
public class OnlineClient implements Serializable {
    private final int clientType;

    public OnlineClient(int clientType) {
        this.clientType = clientType;
    }

    /** One of the ClientType constants. */
    public int getClientType() {
        return clientType;
    }
}
