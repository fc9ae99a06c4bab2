/*
 * Shows an unrecognised custom attachment as plain text, reusing the text message layout.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import com.jaldavo.stosilkbag.uikit.business.session.viewholder.MsgViewHolderText;
import com.jaldavo.stosilkbag.uikit.common.ui.recyclerview.adapter.BaseRecyclerAdapter;

public class DefaultViewHolder extends MsgViewHolderText {
    public DefaultViewHolder(BaseRecyclerAdapter adapter) {
        super(adapter);
    }

    @Override
    protected String getDisplayText() {
        DefaultAttachment attachment = (DefaultAttachment) message.getAttachment();
        // E.g. data {"a":1} displays as type: 0, data: {"a":1}; the type shown is the 0
        // DefaultAttachment is built with.
        return "type: " + attachment.getType() + ", data: " + attachment.getText();
    }
}
