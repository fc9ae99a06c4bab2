/*
 * Serializable reply body sent by AccountApi.replyMessage: the content, the id of the message
 * being answered, a reply type, a source, and attachments.
 */
package com.jaldavo.stosilkbag.module.words;

import java.io.Serializable;
import java.util.List;

public class ReciverMsgBean implements Serializable {

    private String content;
    private String messageId;
    /**
     * replyType is free text; this class defines no allowed set of values.
     */
    private String replyType;
    private String source;
    /**
     * Reuses MsgInputBean.AttachmentsBean, so replies and new messages carry attachments in the
     * same shape; the list is null until set.
     */
    private List<MsgInputBean.AttachmentsBean> attachments;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getReplyType() {
        return replyType;
    }

    public void setReplyType(String replyType) {
        this.replyType = replyType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public List<MsgInputBean.AttachmentsBean> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<MsgInputBean.AttachmentsBean> attachments) {
        this.attachments = attachments;
    }
}
