/*
 * Handles chat-screen events for the UI kit by opening a colleague's card.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.jaldavo.stosilkbag.activity.user.PersonalCardActivity;
import com.jaldavo.stosilkbag.uikit.api.model.session.SessionEventListener;

/**
 * Chat-screen events: a tap on a sender's avatar opens that colleague's card (the IM account is
 * the employee id).
 */
public class UikitListener implements SessionEventListener {

    @Override
    public void onAvatarClicked(Context context, IMMessage message) {
        // The sender account is passed as is, with no check, so this also applies to messages the
        // user sent.
        PersonalCardActivity.start(context, message.getFromAccount());
    }
}
