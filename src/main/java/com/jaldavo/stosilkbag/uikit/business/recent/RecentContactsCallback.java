/*
 * Callbacks the recent-contacts list fires for loading, unread count and item taps, plus two hooks
 * that let the app supply list text; returning null from a hook keeps the default.
 */
package com.jaldavo.stosilkbag.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 最近联系人列表的回调，以及列表里附件消息的摘要文字。
 */
public interface RecentContactsCallback {
    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    /**
     * 最后一条消息是附件消息时列表里显示的文字；null 时显示消息自带的文字。
     */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    /**
     * 提示消息显示的文字；null 时显示消息自带的文字。
     */
    String getDigestOfTipMsg(RecentContact recent);
}
