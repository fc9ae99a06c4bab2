// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk.avchat.constant;

/** How a call ended, as its record message tells. */
public enum AVChatRecordState {
    Success, Missed, Rejected
}
