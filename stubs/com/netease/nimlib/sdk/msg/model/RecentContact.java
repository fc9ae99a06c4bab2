// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;

/** One conversation of the logged-in account: its last message and how many came in unread. */
public interface RecentContact extends Serializable {
    String getContactId();

    SessionTypeEnum getSessionType();

    /** Uuid of the last message. */
    String getRecentMessageId();

    String getFromAccount();

    String getContent();

    MsgAttachment getAttachment();

    long getTime();

    int getUnreadCount();

    MsgStatusEnum getMsgStatus();

    void setMsgStatus(MsgStatusEnum status);

    /** Free bits for the app (e.g. stick on top); kept by MsgService.updateRecent. */
    long getTag();

    void setTag(long tag);
}
