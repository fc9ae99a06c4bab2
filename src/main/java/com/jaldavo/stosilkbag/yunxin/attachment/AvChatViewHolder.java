/*
 * Renders an audio or video call record in the chat list as a call-type icon plus an outcome text.
 * bindContentView runs after inflateContentView has found both views. Both helpers cast the
 * message attachment to AVChatAttachment, so this holder must only be bound to call-record
 * messages.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.uikit.business.session.viewholder.MsgViewHolderBase;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;
import com.jaldavo.stosilkbag.uikit.common.util.sys.TimeUtil;

public class AvChatViewHolder extends MsgViewHolderBase {

    private ImageView typeImage;

    private TextView stateText;

    public AvChatViewHolder(BaseRecyclerAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_avchat;
    }

    @Override
    protected void inflateContentView() {
        typeImage = (ImageView) findViewById(R.id.message_item_avchat_type_img);
        stateText = (TextView) findViewById(R.id.message_item_avchat_state);
    }

    @Override
    protected void bindContentView() {
        // With no attachment, the views keep whatever a previous bind left in them.
        if (message.getAttachment() == null) {
            return;
        }

        updateTypeIcon();
        updateStateText();
    }

    /**
     * Received messages use left-side icons and grey text. Sent messages use right-side icons with
     * white text.
     */
    private void updateTypeIcon() {
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        if (isReceivedMessage()) {
            // Any non-AUDIO type is drawn as video.
            if (attachment.getType() == AVChatType.AUDIO) {
                typeImage.setImageResource(R.drawable.avchat_left_type_audio);
            } else {
                typeImage.setImageResource(R.drawable.avchat_left_type_video);
            }
            stateText.setTextColor(context.getResources().getColor(R.color.color_grey_999999));
        } else {
            if (attachment.getType() == AVChatType.AUDIO) {
                typeImage.setImageResource(R.drawable.avchat_right_type_audio);
            } else {
                typeImage.setImageResource(R.drawable.avchat_right_type_video);
            }
            stateText.setTextColor(Color.WHITE);
        }
    }

    private void updateStateText() {
        AVChatAttachment attachment = (AVChatAttachment) message.getAttachment();
        String stateStr = "";
        switch (attachment.getState()) {
            case Success:
                // Only a completed call shows a duration, formatted by TimeUtil.
                stateStr = TimeUtil.formatDuration(attachment.getDuration());
                break;
            case Rejected:
            // Rejected and missed calls share the same no-pick-up string.
            case Missed:
                stateStr = context.getString(R.string.avchat_no_pick_up);
                break;
            // Other states clear the text, so a reused row does not show an old duration.
            default:
                stateStr = "";
                break;
        }

        stateText.setText(stateStr);
    }
}
