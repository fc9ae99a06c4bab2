/*
 * A process-wide switch over the IM's chatting-account setting. setEnabled maps true to none and
 * false to all, for every session type. That setting decides how the IM treats incoming messages.
 */
package com.jaldavo.stosilkbag.yunxin;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * Whether incoming chat messages count as unread and are announced. A chat screen on show still
 * takes its own messages as read.
 */
public class ConversationManager {

    /**
     * Created on the first getInstance call, under the class lock. It holds no state of its own;
     * the setting lives in the IM service.
     */
    private static ConversationManager instance;

    public static synchronized ConversationManager getInstance() {
        if (instance == null) {
            instance = new ConversationManager();
        }
        return instance;
    }

    private ConversationManager() {
    }

    /**
     * Enabled: no chat counts as on screen, so every incoming message is unread and announced.
     * Disabled: every chat counts as on screen, so none is.
     */
    public void setEnabled(boolean enabled) {
        NIMClient.getService(MsgService.class).setChattingAccount(
                enabled ? MsgService.MSG_CHATTING_ACCOUNT_NONE : MsgService.MSG_CHATTING_ACCOUNT_ALL, SessionTypeEnum.None);
    }
}
