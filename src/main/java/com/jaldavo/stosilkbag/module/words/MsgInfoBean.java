/*
 * Holds one message as listed: header fields, a selection flag and a list of ContentsBean entries
 * that each carry text, a type and attached files. Unlike MsgDetailBean, Status here and Type in
 * the entries are Strings, so checks on them are string comparisons rather than int tests. isSel
 * starts false and changes only through setSel. Only a few getters replace null with "" (BillCode,
 * MessageType, CreateSiteId, DealUserId, ModifiedOn, Describe, and Content in the entries), so the
 * rest may return null.
 */
package com.jaldavo.stosilkbag.module.words;

import java.util.List;

public class MsgInfoBean {

    /**
     * ID is all capitals, so the accessors are getID and setID and assign through this.ID, while
     * the other setters assign the capitalized field without "this.".
     */
    private String ID ;
    private String TargetSiteId;
    private String CreateSite;
    private String CreateSiteId;
    private String CreateBy;
    private String BillCode;
    private String MessageType;
    private String MessageTypeId;
    private String DealSiteId;
    private String DealSite;
    private String DealUserId;
    private String DealUserName;
    private String TargetSite;
    private String CreateOn;
    private String ModifiedOn;
    private String Theme;
    private String Describe;
    /**
     * This is a String, not an int as in MsgDetailBean.MessageBean, so an unset status reads null
     * rather than 0.
     */
    private String Status;
    /**
     * The accessors isSel and setSel give a bean property named sel, not isSel.
     */
    private boolean isSel=false;
    private List<ContentsBean> Contents;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getBillCode() {
        return BillCode != null ? BillCode : "";
    }

    public void setBillCode(String billCode) {
        BillCode = billCode;
    }

    public String getMessageType() {
        return MessageType != null ? MessageType : "";
    }

    public void setMessageType(String messageType) {
        MessageType = messageType;
    }

    public String getMessageTypeId() {
        return MessageTypeId;
    }

    public void setMessageTypeId(String messageTypeId) {
        MessageTypeId = messageTypeId;
    }

    /**
     * CreateSite has no null fallback, although getCreateSiteId returns "", so callers showing the
     * site name must handle null.
     */
    public String getCreateSite() {
        return CreateSite;
    }

    public void setCreateSite(String createSite) {
        CreateSite = createSite;
    }

    public String getCreateSiteId() {
        return CreateSiteId != null ? CreateSiteId : "";
    }

    public void setCreateSiteId(String createSiteId) {
        CreateSiteId = createSiteId;
    }

    public String getCreateBy() {
        return CreateBy;
    }

    public void setCreateBy(String createBy) {
        CreateBy = createBy;
    }

    public String getTargetSite() {
        return TargetSite;
    }

    public void setTargetSite(String targetSite) {
        TargetSite = targetSite;
    }

    public String getTargetSiteId() {
        return TargetSiteId;
    }

    public void setTargetSiteId(String targetSiteId) {
        TargetSiteId = targetSiteId;
    }

    public String getDealSite() {
        return DealSite;
    }

    public void setDealSite(String dealSite) {
        DealSite = dealSite;
    }

    public String getDealSiteId() {
        return DealSiteId;
    }

    public void setDealSiteId(String dealSiteId) {
        DealSiteId = dealSiteId;
    }

    public String getDealUserName() {
        return DealUserName;
    }

    public void setDealUserName(String dealUserName) {
        DealUserName = dealUserName;
    }

    public String getDealUserId() {
        // DealUserId falls back to "" while DealUserName stays raw, so a check for an unassigned
        // handler should test getDealUserId().isEmpty() rather than compare with null.
        return DealUserId!=null?DealUserId:"";
    }

    public void setDealUserId(String dealUserId) {
        DealUserId = dealUserId;
    }

    public String getCreateOn() {
        return CreateOn;
    }

    public void setCreateOn(String createOn) {
        CreateOn = createOn;
    }

    public String getModifiedOn() {
        return ModifiedOn != null ? ModifiedOn : "";
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public String getTheme() {
        return Theme;
    }

    public void setTheme(String theme) {
        Theme = theme;
    }

    public String getDescribe() {
        return Describe != null? Describe : "";
    }

    public void setDescribe(String describe) {
        Describe = describe;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public boolean isSel() {
        return isSel;
    }

    public void setSel(boolean sel) {
        isSel = sel;
    }

    public List<ContentsBean> getContents() {
        return Contents;
    }

    public void setContents(List<ContentsBean> contents) {
        Contents = contents;
    }

    /**
     * One entry of the message. Only getContent replaces null with "", so Type, ID, the creator
     * fields and Files may all be null.
     */
    public static class ContentsBean {

        private String CreateOn;
        private String CreateSite;
        private String CreateBy;
        private String Content;
        /**
         * This is kept as a String, so a stored "1" is not equal to the int 1 and must be compared
         * as text.
         */
        private String Type;
        private String ID;
        private List<MsgFileBean> Files;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getType() {
            return Type;
        }

        public void setType(String type) {
            Type = type;
        }

        public String getContent() {
            return Content != null ? Content : "";
        }

        public void setContent(String content) {
            Content = content;
        }

        public String getCreateSite() {
            return CreateSite;
        }

        public void setCreateSite(String createSite) {
            CreateSite = createSite;
        }

        public String getCreateOn() {
            return CreateOn;
        }

        public void setCreateOn(String createOn) {
            CreateOn = createOn;
        }

        public String getCreateBy() {
            return CreateBy;
        }

        public void setCreateBy(String createBy) {
            CreateBy = createBy;
        }

        public List<MsgFileBean> getFiles() {
            return Files;
        }

        public void setFiles(List<MsgFileBean> files) {
            Files = files;
        }
    }
}
