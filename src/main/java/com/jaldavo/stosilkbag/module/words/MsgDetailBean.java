/*
 * Holds one message together with its thread of entries. MessageBean carries the header (sites,
 * bill code, type, status, handler, theme, attached files), and ContentBean carries each posted
 * item with its own files. Both nested types use MsgFileBean lists for attachments. Many name and
 * text getters replace null with "", while ID-style getters return raw values that may be null.
 * ContentBean adds an ifUpload flag that starts true, so any entry built without calling
 * setIfUpload counts as uploaded.
 */
package com.jaldavo.stosilkbag.module.words;

import java.util.List;

public class MsgDetailBean {

    /**
     * The setters assign Message and Content without "this." because the parameters are lower-case
     * and so do not shadow these capitalized fields.
     */
    private MessageBean Message;
    /**
     * Null until set, so callers must treat an unset thread differently from an empty list.
     */
    private List<ContentBean> Content;

    public MessageBean getMessage() {
        return Message;
    }

    public void setMessage(MessageBean message) {
        Message = message;
    }

    public List<ContentBean> getContent() {
        return Content;
    }

    public void setContent(List<ContentBean> content) {
        Content = content;
    }

    public static class MessageBean {

        /**
         * 	DealSite		处理分拨名称
         * 	TargetSiteId	被通知分拨
         * 	CreateOn		创建时间
         * 	CreateSite		发送分拨
         * 	CreateSiteId	发送分拨
         * 	BillCode		运单号
         * 	Id				ID
         * 	MessageType		消息类型
         * 	DealUserName	处理人名称
         * 	TargetSite		被通知分拨 名称
         * 	Status			0：未结单、1已结单
         * 	CreateBy		创 建 人
         * 	DealUserId		处理人
         * 	ModifiedOn		修改时间
         * 	DealSiteId		处理分拨ID
         * 	Success			是否成功
         * 	MessageTypeId	消息类型ID
         * 	Theme			消息主题
         * 	Msg				内 容
         * 	CreateUserId	创建人
         * 	Describe		描述
         */

        private String DealSite;
        private String TargetSiteId;
        private String CreateOn;
        private String CreateSite;
        private String CreateSiteId;
        private String BillCode;
        private String Id;
        private String MessageType;
        private String DealUserName;
        private String TargetSite;
        /**
         * This is a primitive int, so a message whose status was never set reads 0, the same as an
         * explicit 0.
         */
        private int Status;//0：未结单、1已结单
        private String CreateBy;
        private String DealUserId;
        private String ModifiedOn;
        private String DealSiteId;
        /**
         * This is a primitive boolean that defaults to false, so an unset flag cannot be told
         * apart from an explicit false.
         */
        private boolean Success;
        private String MessageTypeId;
        private String Theme;
        private String Msg;
        private String CreateUserId;
        private String Describe;
        /**
         * Attachments of the message header itself, kept apart from the Files list of each
         * ContentBean. It is null when none were set.
         */
        private List<MsgFileBean> Files;

        /**
         * Id, DealUserId, MessageTypeId, TargetSite, the site IDs, ModifiedOn, CreateUserId, Msg
         * and Files are returned unchanged and may be null. Theme, BillCode, DealUserName,
         * Describe, MessageType, DealSite, CreateSite, CreateOn and CreateBy fall back to "".
         */
        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getTheme() {
            return Theme != null ? Theme : "";
        }

        public void setTheme(String theme) {
            Theme = theme;
        }

        public String getBillCode() {
            return BillCode != null ? BillCode : "";
        }

        public void setBillCode(String billCode) {
            BillCode = billCode;
        }

        public String getDealUserId() {
            return DealUserId;
        }

        public void setDealUserId(String dealUserId) {
            DealUserId = dealUserId;
        }

        public String getDealUserName() {
            return DealUserName != null ? DealUserName : "";
        }

        public void setDealUserName(String dealUserName) {
            DealUserName = dealUserName;
        }

        public String getDescribe() {
            return Describe != null ? Describe : "";
        }

        public void setDescribe(String describe) {
            Describe = describe;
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

        public String getDealSiteId() {
            return DealSiteId;
        }

        public void setDealSiteId(String dealSiteId) {
            DealSiteId = dealSiteId;
        }

        public String getDealSite() {
            return DealSite != null ? DealSite : "";
        }

        public void setDealSite(String dealSite) {
            DealSite = dealSite;
        }

        public String getCreateSiteId() {
            return CreateSiteId;
        }

        public void setCreateSiteId(String createSiteId) {
            CreateSiteId = createSiteId;
        }

        public String getCreateSite() {
            return CreateSite != null ? CreateSite : "";
        }

        public void setCreateSite(String createSite) {
            CreateSite = createSite;
        }

        public String getCreateOn() {
            return CreateOn != null ? CreateOn : "";
        }

        public void setCreateOn(String createOn) {
            CreateOn = createOn;
        }

        public String getModifiedOn() {
            return ModifiedOn;
        }

        public void setModifiedOn(String modifiedOn) {
            ModifiedOn = modifiedOn;
        }

        public String getCreateBy() {
            return CreateBy != null ? CreateBy : "";
        }

        public void setCreateBy(String createBy) {
            CreateBy = createBy;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public String getCreateUserId() {
            return CreateUserId;
        }

        public void setCreateUserId(String createUserId) {
            CreateUserId = createUserId;
        }

        public boolean isSuccess() {
            return Success;
        }

        public void setSuccess(boolean success) {
            Success = success;
        }

        /**
         * Msg has no null fallback, unlike Theme and Describe, so the message text may come back
         * null.
         */
        public String getMsg() {
            return Msg;
        }

        public void setMsg(String msg) {
            Msg = msg;
        }

        public List<MsgFileBean> getFiles() {
            return Files;
        }

        public void setFiles(List<MsgFileBean> files) {
            Files = files;
        }
    }

    /**
     * One posted entry of a thread, with its own text, creator details and attachment list.
     */
    public static class ContentBean {

        private String Content;
        private String CreateUserId;
        private String MessageId;
        private String Id;
        private int Type;//1.文本内容，2：文件内容
        private String CreateOn;
        private String CreateSiteId;
        private String CreateSite;
        private String CreateBy;
        private List<MsgFileBean> Files;
        /**
         * Because this starts true, an entry filled only through the other setters reports as
         * uploaded unless setIfUpload(false) is called.
         */
        private boolean ifUpload=true;//是否上传到服务器

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getMessageId() {
            return MessageId;
        }

        public void setMessageId(String messageId) {
            MessageId = messageId;
        }

        public String getContent() {
            return Content != null ? Content : "";
        }

        public void setContent(String content) {
            Content = content;
        }

        /**
         * Type is a primitive int, so an entry whose type was never set reads 0, which matches
         * neither 1 nor 2 in the field's comment.
         */
        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        public String getCreateSiteId() {
            // This falls back to "", whereas MessageBean.getCreateSiteId returns null for the same
            // unset state.
            return CreateSiteId != null ? CreateSiteId : "";
        }

        public void setCreateSiteId(String createSiteId) {
            CreateSiteId = createSiteId;
        }

        public String getCreateSite() {
            return CreateSite != null ? CreateSite : "";
        }

        public void setCreateSite(String createSite) {
            CreateSite = createSite;
        }

        public String getCreateOn() {
            return CreateOn != null ? CreateOn : "";
        }

        public void setCreateOn(String createOn) {
            CreateOn = createOn;
        }

        public String getCreateUserId() {
            return CreateUserId;
        }

        public void setCreateUserId(String createUserId) {
            CreateUserId = createUserId;
        }

        public String getCreateBy() {
            return CreateBy != null ? CreateBy : "";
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

        public boolean isIfUpload() {
            return ifUpload;
        }

        public void setIfUpload(boolean ifUpload) {
            this.ifUpload = ifUpload;
        }
    }
}
