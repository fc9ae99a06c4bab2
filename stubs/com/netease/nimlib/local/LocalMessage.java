// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * A message from one account to another account (P2P), a team or a chat room. One object serves
 * both sides: the session id and direction are worked out for whoever is logged in.
 */
public class LocalMessage implements IMMessage {
    final String uuid = UUID.randomUUID().toString();
    String from;
    final String to;
    final SessionTypeEnum sessionType;
    final MsgTypeEnum msgType;
    final String content;
    final MsgAttachment attachment;
    final long time;
    MsgStatusEnum status = MsgStatusEnum.sending;
    AttachStatusEnum attachStatus = AttachStatusEnum.def;
    private Map<String, Object> remoteExtension;
    private boolean msgAck;

    public LocalMessage(String from, String to, SessionTypeEnum sessionType, MsgTypeEnum msgType, String content, MsgAttachment attachment, long time) {
        this.from = from;
        this.to = to;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.content = content;
        this.attachment = attachment;
        this.time = time;
    }

    /** The session as the owner sees it: for P2P the other account, otherwise the team or room id. */
    String sessionFor(String owner) {
        return sessionType == SessionTypeEnum.P2P && !Objects.equals(from, owner) ? from : to;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        // Computed from the account logged in at each call, where the SDK fixes it per message: a
        // P2P message from a to b gives a for b, and b for a or anyone else.
        return sessionFor(LocalIm.get().account());
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return from;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return Objects.equals(from, LocalIm.get().account()) ? MsgDirectionEnum.Out : MsgDirectionEnum.In;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> extension) {
        remoteExtension = extension;
    }

    @Override
    public void setMsgAck() {
        // Only sets a flag that nothing reads, unlike the SDK, where it asks for read receipts on
        // a team message.
        msgAck = true;
    }
}
