// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk.auth;

/** Kinds of device an account can be logged in on. */
public class ClientType {
    public static final int Android = 1;
    public static final int iOS = 2;
    public static final int Windows = 3;
    public static final int MAC = 4;
    public static final int Web = 5;
}
