// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk.msg.attachment;

/** What a non-text message carries. */
public interface MsgAttachment {
    String toJson(boolean send);
}
