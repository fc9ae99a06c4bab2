/*
 * Serializable request body of five strings: a message id, a source, and the site, user name and
 * user id handling it; AccountApi.messageDistribution sends it as the POST body.
 */
package com.jaldavo.stosilkbag.module.words;

import java.io.Serializable;

public class DisturbMsgReq implements Serializable {

    private String messageId;
    /**
     * source is sent as given; this class does not restrict it to any set of values.
     */
    private String source;
    private String dealSiteId;
    /**
     * dealUser and dealUserId are separate fields and nothing keeps them consistent.
     */
    private String dealUser;
    private String dealUserId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDealSiteId() {
        return dealSiteId;
    }

    public void setDealSiteId(String dealSiteId) {
        this.dealSiteId = dealSiteId;
    }

    public String getDealUser() {
        return dealUser;
    }

    public void setDealUser(String dealUser) {
        this.dealUser = dealUser;
    }

    public String getDealUserId() {
        return dealUserId;
    }

    public void setDealUserId(String dealUserId) {
        this.dealUserId = dealUserId;
    }
}
