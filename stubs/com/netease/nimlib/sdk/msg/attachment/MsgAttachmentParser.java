// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk.msg.attachment;

/** Turns the JSON of a received custom message back into its attachment. */
public interface MsgAttachmentParser {
    MsgAttachment parse(String json);
}
