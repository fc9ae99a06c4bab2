/*
 * Input-panel action that sends a rock-paper-scissors message carrying a gesture picked at random
 * when the attachment is constructed.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.uikit.business.session.actions.BaseAction;

public class GuessAction extends BaseAction {

    public GuessAction() {
        super(R.drawable.message_plus_guess_selector, R.string.input_panel_guess);
    }

    @Override
    public void onClick() {
        RockPaperScissorsAttachment attachment = new RockPaperScissorsAttachment();
        // Chat rooms use the chat-room builder. Other session types, and a missing container, use
        // a custom message whose text is the gesture's label.
        IMMessage message = getContainer() != null
                && getContainer().sessionType == SessionTypeEnum.ChatRoom ? ChatRoomMessageBuilder
                .createChatRoomCustomMessage(getAccount(), attachment)
                : MessageBuilder.createCustomMessage(getAccount(), getSessionType(),
                attachment.getGesture().getLabel(), attachment);
        sendMessage(message);
    }
}
