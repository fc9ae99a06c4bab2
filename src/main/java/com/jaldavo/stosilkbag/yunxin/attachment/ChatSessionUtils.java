/*
 * Sets up the chat UI kit for this app and opens chats. init registers the custom attachment
 * parser with the SDK and binds each attachment class to the view holder that draws it. It also
 * stores one action list shared by all one-to-one chats and one shared by all team chats. It has
 * to run before chats are shown for these to take effect; startChat and startTeamSession then hand
 * off to TeamDataCache.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.jaldavo.stosilkbag.uikit.api.TeamDataCache;
import com.jaldavo.stosilkbag.uikit.api.model.session.SessionCustomization;
import com.jaldavo.stosilkbag.uikit.business.session.actions.BaseAction;

import java.util.ArrayList;

/**
 * Opens one-to-one and team chats, and sets up what they show: the custom message types, the
 * bubble for each attachment type and the actions under the input box.
 */
public class ChatSessionUtils {

    public static void init() {
        // With the parser registered, received custom messages are rebuilt into attachment
        // objects, which the bindings below then match to view holders.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new AttachmentParser());

        TeamDataCache.registerMsgItemViewHolder(AVChatAttachment.class, AvChatViewHolder.class);
        TeamDataCache.registerMsgItemViewHolder(FileAttachment.class, FileViewHolder.class);
        TeamDataCache.registerMsgItemViewHolder(RockPaperScissorsAttachment.class, RockPaperScissorsViewHolder.class);
        TeamDataCache.registerMsgItemViewHolder(WorkReportAttachment.class, WorkRespViewHolder.class);
        // DefaultAttachment gets its own holder, so custom types the parser does not know still
        // get a bubble.
        TeamDataCache.registerMsgItemViewHolder(DefaultAttachment.class, DefaultViewHolder.class);

        SessionCustomization p2p = new SessionCustomization();
        p2p.actions = new ArrayList<BaseAction>();
        // Actions appear in the order added: audio call, video call, file, guess.
        p2p.actions.add(new AvChatAction(AVChatType.AUDIO));
        p2p.actions.add(new AvChatAction(AVChatType.VIDEO));
        p2p.actions.add(new FileAction());
        p2p.actions.add(new GuessAction());
        TeamDataCache.setCommonP2PSessionCustomization(p2p);

        // Read receipts are asked of team members only.
        SessionCustomization team = new SessionCustomization();
        team.actions = new ArrayList<BaseAction>();
        team.actions.add(new FileAction());
        team.actions.add(new AckAction());
        team.actions.add(new GuessAction());
        TeamDataCache.setCommonTeamSessionCustomization(team);
    }

    /**
     * One-to-one chat with an IM account (an employee id).
     */
    public static void startChat(Context context, String account) {
        TeamDataCache.startP2PSession(context, account, null);
    }

    public static void startTeamSession(Context context, String teamId) {
        TeamDataCache.startTeamSession(context, teamId);
    }
}
