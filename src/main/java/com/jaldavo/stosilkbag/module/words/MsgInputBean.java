/*
 * Request body for AccountApi.addMessage, holding a bill code, description, message type and type
 * id, source, theme, target site id and a list of AttachmentsBean entries. AttachmentsBean is
 * reused by ReciverMsgBean, so changing its fields changes both request bodies. Every field starts
 * null and nothing here validates values before they are serialised.
 */
package com.jaldavo.stosilkbag.module.words;

import java.io.Serializable;
import java.util.List;

public class MsgInputBean implements Serializable {

    private String billCode;
    private String describe;
    /**
     * messageType and messageTypeId are set independently; nothing here keeps the name and the id
     * in step.
     */
    private String messageType;
    private String messageTypeId;
    private String source;
    private String theme;
    /**
     * Null until setAttachments runs, so a body with no attachments may carry null rather than an
     * empty list.
     */
    private List<AttachmentsBean> attachments;
    private String targetSiteId;

    public String getBillCode() {
        return billCode;
    }

    public void setBillCode(String billCode) {
        this.billCode = billCode;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getMessageTypeId() {
        return messageTypeId;
    }

    public void setMessageTypeId(String messageTypeId) {
        this.messageTypeId = messageTypeId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public List<AttachmentsBean> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentsBean> attachments) {
        this.attachments = attachments;
    }

    public String getTargetSiteId() {
        return targetSiteId;
    }

    public void setTargetSiteId(String targetSiteId) {
        this.targetSiteId = targetSiteId;
    }

    /**
     * Each attachment pairs a fileUrl with a content string; both are plain text, and nothing
     * checks that the URL is well formed.
     */
    public static class AttachmentsBean implements Serializable {
        private String fileUrl;
        private String content;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
