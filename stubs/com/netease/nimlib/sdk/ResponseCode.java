// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk;

/** Result codes the local IM gives. */
public class ResponseCode {
    public static final int RES_SUCCESS = 200;
    /** Login refused: empty account or token. */
    public static final int RES_EPASSWORD = 302;
    /** No such team, file or record. */
    public static final int RES_ENONEXIST = 404;
    /** Not logged in, so nothing can reach the IM. */
    public static final int RES_ETIMEOUT = 408;
    public static final int RES_EXCEPTION = 1000;
}
