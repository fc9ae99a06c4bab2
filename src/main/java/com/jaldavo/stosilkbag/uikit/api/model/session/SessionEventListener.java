package com.jaldavo.stosilkbag.uikit.api.model.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 聊天界面里的事件，由应用处理（TeamDataCache.setUikitListener）。
 */
public interface SessionEventListener {
    /**
     * 点击了消息发送者的头像。
     */
    void onAvatarClicked(Context context, IMMessage message);
}
