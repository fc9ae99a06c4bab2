/*
 * Shows a message's text in the bubble body. The base holder inflates the layout from
 * getContentResId, inflateContentView looks up the body TextView once, and bindContentView fills
 * it on every bind.
 */
package com.jaldavo.stosilkbag.uikit.business.session.viewholder;

import android.graphics.Color;
import android.widget.TextView;

import com.jaldavo.stosilkbag.R;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;

/**
 * 文本消息；没有指定 ViewHolder 的消息也用它显示消息的文字。
 */
public class MsgViewHolderText extends MsgViewHolderBase {

    protected TextView bodyTextView;

    public MsgViewHolderText(BaseRecyclerAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        // The color is set on every bind, because a recycled holder may last have shown a message
        // from the other side: received messages get black text, all others white.
        bodyTextView.setTextColor(isReceivedMessage() ? Color.BLACK : Color.WHITE);
        bodyTextView.setText(getDisplayText());
    }

    /**
     * Subclasses override this to show something other than the raw message content.
     */
    protected String getDisplayText() {
        return message.getContent();
    }
}
