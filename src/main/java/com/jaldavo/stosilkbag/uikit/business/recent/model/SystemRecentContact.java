/*
 * Adapts a locally built notification entry to the RecentContact interface so it can sit in the
 * same list as SDK contacts. Fields are filled through setters, and the interface getters derive
 * fixed values: a contact id built from msgType, a System session type, no sender and no
 * attachment. RecentContactAdapter relies on those fixed values to skip the sender prefix, the
 * attachment digest and the drag-to-clear badge for these rows.
 */
package com.jaldavo.stosilkbag.uikit.business.recent.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 最近联系人列表里的一类推送通知（日程、会议、任务、笔记），不来自云信。
 * msgType 为 "1".."4"，contactId 为 "system" + msgType。
 */
public class SystemRecentContact implements RecentContact {

    /**
     * Drives getContactId, so two entries with the same msgType share one contact id.
     */
    private String msgType;
    private String messageId;
    private String content;
    private long time;
    private int unreadCount;
    private int iconRes;
    /**
     * Held only for the interface's getTag and setTag; nothing here reads it.
     */
    private long tag;
    /**
     * Starts as success so the digest gets no failure marker unless setMsgStatus changes it.
     */
    private MsgStatusEnum msgStatus = MsgStatusEnum.success;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public String getContactId() {
        // Derived on every call, e.g. msgType "3" gives "system3".
        return "system" + msgType;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return SessionTypeEnum.System;
    }

    @Override
    public String getRecentMessageId() {
        return messageId;
    }

    @Override
    public String getFromAccount() {
        // No sender, so the team sender prefix never applies to these rows.
        return null;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public MsgAttachment getAttachment() {
        // Always null, so the adapter never asks the callback for an attachment digest and shows
        // the content as it is.
        return null;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return msgStatus;
    }

    @Override
    public void setMsgStatus(MsgStatusEnum status) {
        msgStatus = status;
    }

    @Override
    public long getTag() {
        return tag;
    }

    @Override
    public void setTag(long tag) {
        this.tag = tag;
    }
}
