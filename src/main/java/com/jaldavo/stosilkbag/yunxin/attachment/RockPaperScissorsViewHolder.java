/*
 * Draws a rock-paper-scissors message as the image for its gesture. bindContentView casts the
 * attachment and picks the image by matching the gesture's label string.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import android.widget.ImageView;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.uikit.business.session.viewholder.MsgViewHolderBase;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;

public class RockPaperScissorsViewHolder extends MsgViewHolderBase {
    private RockPaperScissorsAttachment attachment;

    private ImageView gestureImage;

    public RockPaperScissorsViewHolder(BaseRecyclerAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.rock_paper_scissors;
    }

    @Override
    protected void inflateContentView() {
        gestureImage = (ImageView) view.findViewById(R.id.rock_paper_scissors_text);
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment() == null) {
            return;
        }
        attachment = (RockPaperScissorsAttachment) message.getAttachment();
        // Matching is on the label, so these literals must stay identical to the labels in
        // RockPaperScissorsAttachment.Gesture. A label with no case leaves the previous image in
        // place.
        switch (attachment.getGesture().getLabel()) {
            case "石头":
                gestureImage.setImageResource(R.mipmap.message_view_rock);
                break;
            case "剪刀":
                gestureImage.setImageResource(R.mipmap.message_view_scissors);
                break;
            case "布":
                gestureImage.setImageResource(R.mipmap.message_view_paper);
                break;
        }
    }
}
