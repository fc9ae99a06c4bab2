/*
 * Attachment of type 7 holding a work report. AttachmentParser hands it the whole envelope, so
 * parseData reads fields from the nested report object and from the top-level type key. toData
 * writes a flat object with partly different key names. The getters feed WorkRespViewHolder, and
 * the setters let callers fill the fields directly.
 */
package com.jaldavo.stosilkbag.yunxin.attachment;

import com.alibaba.fastjson.JSONObject;

public class WorkReportAttachment extends CustomAttachment {
    private String reportId;
    private String createTime;
    private String userId;
    private String userName;
    private String content;
    private String sendAsChat;
    private String url;
    private String workType;
    private String respType;

    public WorkReportAttachment() {
        super(7);
    }

    @Override
    protected void parseData(JSONObject data) {
        try {
            // A missing report object makes the next line throw, leaving every field null.
            JSONObject report = data.getJSONObject("report");
            this.reportId = report.getString("id");
            this.createTime = report.getString("createTime");
            this.userId = report.getString("userId");
            this.userName = report.getString("userName");
            this.content = report.getString("content");
            this.sendAsChat = report.getString("sendAsChat");
            this.url = report.getString("url");
            // workType comes from the envelope's own type key, which is 7 read as a string.
            // respType is the report's own type, which WorkRespViewHolder reads as D, W or M.
            this.workType = data.getString("type");
            this.respType = report.getString("type");
        } catch (Exception el) {
            el.printStackTrace();
        }
    }

    /**
     * Writes a flat object: reportId goes under id, and the two type fields go under workType and
     * respType. There is no nested report object.
     */
    protected JSONObject toData() {
        JSONObject data = new JSONObject();
        data.put("id", this.reportId);
        data.put("createTime", this.createTime);
        data.put("userId", this.userId);
        data.put("userName", this.userName);
        data.put("content", this.content);
        data.put("sendAsChat", this.sendAsChat);
        data.put("url", this.url);
        data.put("workType", this.workType);
        data.put("respType", this.respType);
        return data;
    }

    public String getRespType() {
        return respType;
    }

    public void setRespType(String respType) {
        this.respType = respType;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSendAsChat() {
        return sendAsChat;
    }

    public void setSendAsChat(String sendAsChat) {
        this.sendAsChat = sendAsChat;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }
}
