// Stand-in for the NetEase IM SDK (com.netease.nimlib): a small local IM. Not the vendor's code.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.local.LocalIm;
import com.netease.nimlib.local.LocalMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatRoomMessageBuilder {
    /** A custom message to a chat room; chat-room messages make no recent contact. */
    public static IMMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        // Gives a plain IMMessage, where the SDK returns a ChatRoomMessage.
        return new LocalMessage(LocalIm.get().account(), roomId, SessionTypeEnum.ChatRoom, MsgTypeEnum.custom, null, attachment, System.currentTimeMillis());
    }
}
