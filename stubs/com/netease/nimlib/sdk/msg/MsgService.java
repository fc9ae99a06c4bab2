// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/** Messages and recent contacts of the logged-in account. */
public interface MsgService {
    /** For setChattingAccount: every session is on screen, so nothing counts as unread. */
    String MSG_CHATTING_ACCOUNT_ALL = "all";
    /** For setChattingAccount: no session is on screen. */
    String MSG_CHATTING_ACCOUNT_NONE = null;

    /** Stores the message and updates the recent contacts of sender and receivers. Fails when not logged in or the team is unknown. */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Up to limit messages of the anchor's session, older (QUERY_OLD) or newer than the anchor; asc false gives newest first. */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    /** Up to limit messages of the type in any session, not newer than the anchor's time, newest first. */
    InvocationFuture<List<IMMessage>> queryMessageListByType(MsgTypeEnum type, IMMessage anchor, int limit);

    List<IMMessage> queryMessageListByUuidBlock(List<String> uuids);

    /** Newest first. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    /** Removes the conversation; observeRecentContactDeleted observers get it. */
    void deleteRecentContact(RecentContact recent);

    /** Keeps the recent contact's tag and message status. */
    void updateRecent(RecentContact recent);

    /** Removes the session's messages for this account only. */
    void clearChattingHistory(String sessionId, SessionTypeEnum sessionType);

    /** Removes all messages for this account; with clearRecent also its recent contacts (observers get null). */
    void clearMsgDatabase(boolean clearRecent);

    /** The session on screen: its messages come in read. Also clears its unread count. */
    void setChattingAccount(String sessionId, SessionTypeEnum sessionType);

    void clearUnreadCount(String sessionId, SessionTypeEnum sessionType);

    int getTotalUnreadCount();

    /** Used to read the JSON of received custom messages. */
    void registerCustomAttachmentParser(MsgAttachmentParser parser);
}
