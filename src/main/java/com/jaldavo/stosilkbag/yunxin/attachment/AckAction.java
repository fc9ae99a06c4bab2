/*
 * Adds an input-panel action that opens a screen for writing a read-receipt team message, then
 * sends the returned text as a text message flagged for acknowledgement. The click checks team
 * size first. The result handler relies on the same request code that was passed when the screen
 * was started.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import android.content.Intent;
import android.widget.Toast;

import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.uikit.business.session.actions.BaseAction;
import com.jaldavo.stosilkbag.yunxin.activity.SendAckMsgActivity;

public class AckAction extends BaseAction {

    public AckAction() {
        super(R.drawable.message_plus_ack_selector, R.string.input_panel_ack_msg);
    }

    @Override
    public void onClick() {
        Team t = com.jaldavo.stosilkbag.uikit.api.TeamDataCache.getInstance().getTeamById(getContainer().account);
        // A team with more than 100 members gets a toast instead. Exactly 100 members still
        // proceeds, and so does a team missing from the cache (null).
        if (t != null && t.getMemberCount() > 100) {
            Toast.makeText(getContainer().activity, "已读回执适用于小于100人的群", Toast.LENGTH_SHORT).show();
        } else {
            SendAckMsgActivity.start(getContainer().activity, getContainer().account, makeRequestCode(8));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 8 is the number passed to makeRequestCode in onClick when the screen was started.
        if (requestCode == 8) {
            String content = data.getStringExtra("extra_content");
            final IMMessage imMessage = MessageBuilder.createTextMessage(getContainer().account, SessionTypeEnum.Team, content);
            // Flags the message as needing read receipts before it is handed to sendMessage.
            imMessage.setMsgAck();
            sendMessage(imMessage);
        }
    }
}
