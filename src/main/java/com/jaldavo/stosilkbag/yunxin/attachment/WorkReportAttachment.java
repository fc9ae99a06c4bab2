package com.jaldavo.stosilkbag.yunxin.attachment;

import com.alibaba.a.e;

/**
 * Custom message for a work report. Type 7 routes it to this class in AttachmentParser.parse.
 */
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

    /**
     * AttachmentParser passes the whole outer object for type 7, not its data entry. That is why
     * the outer "type" can be read here as well as the report's own fields.
     */
    @Override
    protected void parseData(e data) {
        // Any exception is only logged. Fields assigned before the failure keep their values and
        // the rest stay null.
        try {
            e report = data.d("report");
            this.reportId = report.w("id");
            this.createTime = report.w("createTime");
            this.userId = report.w("userId");
            this.userName = report.w("userName");
            this.content = report.w("content");
            this.sendAsChat = report.w("sendAsChat");
            this.url = report.w("url");
            // Two keys are both named "type": workType comes from the outer object and respType
            // from the report.
            this.workType = data.w("type");
            this.respType = report.w("type");
        } catch (Exception el) {
            el.printStackTrace();
        }
    }

    /**
     * The keys written here do not match those read: the fields go out flat, and the two types are
     * written as "workType" and "respType".
     */
    protected e toData() {
        e data = new e();
        data.a("id", this.reportId);
        data.a("createTime", this.createTime);
        data.a("userId", this.userId);
        data.a("userName", this.userName);
        data.a("content", this.content);
        data.a("sendAsChat", this.sendAsChat);
        data.a("url", this.url);
        data.a("workType", this.workType);
        data.a("respType", this.respType);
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
