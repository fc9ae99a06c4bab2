// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

public interface AuthService {
    /** Succeeds, on the main looper, for a non-empty account and token; fails with RES_EPASSWORD otherwise. */
    AbortableFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
