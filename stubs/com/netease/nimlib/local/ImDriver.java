// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * The other side of the local IM, for tests and the backend stand-in: messages from other
 * accounts, kick-out, other devices, teams and profiles made from outside, and the calls the
 * AVChat kit started.
 */
public final class ImDriver {

    /** A call started through AVChatKit.outgoingCall. */
    public static final class Call {
        public final String account;
        public final String displayName;
        public final int callType;
        public final int source;

        public Call(String account, String displayName, int callType, int source) {
            this.account = account;
            this.displayName = displayName;
            this.callType = callType;
            this.source = source;
        }
    }

    private static final List<Call> CALLS = new ArrayList<>();

    /** Calls started so far, oldest first. */
    public static List<Call> calls() {
        return CALLS;
    }

    /** Forgets all accounts, logins, messages, teams, profiles and calls. */
    public static void reset() {
        LocalIm.reset();
        CALLS.clear();
    }

    /** Drops the current login; observers get StatusCode.KICKOUT. False when nobody is logged in. */
    public static boolean kickOut() {
        return LocalIm.get().kickOut();
    }

    /** A text from another account: to is the receiving account (P2P) or the team id (Team). */
    public static IMMessage receiveText(String from, String to, SessionTypeEnum sessionType, String text) {
        return receive(new LocalMessage(from, to, sessionType, MsgTypeEnum.text, text, null, System.currentTimeMillis()));
    }

    /** A voice message from another account (no recording behind it). */
    public static IMMessage receiveAudio(String from, String to, SessionTypeEnum sessionType) {
        return receive(new LocalMessage(from, to, sessionType, MsgTypeEnum.audio, null, null, System.currentTimeMillis()));
    }

    /** The record of a call from another account, as the IM keeps it once the call is over (the
     * stand-in has no call-record message type; it is kept as a custom message). */
    public static IMMessage receiveCallRecord(String from, String to, AVChatType type, AVChatRecordState state, int duration) {
        return receive(new LocalMessage(from, to, SessionTypeEnum.P2P, MsgTypeEnum.custom, null, new AVChatAttachment(type, state, duration), System.currentTimeMillis()));
    }

    /** A custom message from another account; its attachment JSON is read by the registered parser. */
    public static IMMessage receiveCustom(String from, String to, SessionTypeEnum sessionType, String content, String attachmentJson) {
        MsgAttachmentParser parser = LocalIm.get().parser();
        if (parser == null) {
            throw new IllegalStateException("no custom attachment parser registered");
        }
        return receive(new LocalMessage(from, to, sessionType, MsgTypeEnum.custom, content, parser.parse(attachmentJson), System.currentTimeMillis()));
    }

    private static IMMessage receive(LocalMessage message) {
        if (message.sessionType == SessionTypeEnum.Team && LocalIm.get().queryTeamBlock(message.to) == null) {
            throw new IllegalArgumentException("no team " + message.to);
        }
        message.status = MsgStatusEnum.success;
        LocalIm.get().store(message);
        return message;
    }

    /** A custom notification from another account to the logged-in one. */
    public static void receiveNotification(String from, String content) {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(from);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setContent(content);
        // The notice goes to every registered observer even when no account is logged in, where
        // the real SDK only delivers to a logged-in client.
        LocalIm.get().fire("notification", notification);
    }

    /** The current account's other logged-in devices (ClientType constants); none when empty. */
    public static void setOtherClients(int... clientTypes) {
        List<OnlineClient> clients = new ArrayList<>();
        for (int type : clientTypes) {
            clients.add(new OnlineClient(type));
        }
        LocalIm.get().fire("clients", clients);
    }

    /** A team made by owner, e.g. by the company backend; owner and members are its members. */
    public static Team createTeam(String owner, String name, List<String> members) {
        return LocalIm.get().createTeam(owner, name, members);
    }

    public static void putUser(String account, String name, String avatar) {
        LocalIm.get().putUser(account, name, avatar);
    }
}
