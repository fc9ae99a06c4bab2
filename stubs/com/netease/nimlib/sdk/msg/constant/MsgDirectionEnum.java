// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk.msg.constant;

/** Out for a message the logged-in account sent, In for one it received. */
public enum MsgDirectionEnum {
    Out, In
}
