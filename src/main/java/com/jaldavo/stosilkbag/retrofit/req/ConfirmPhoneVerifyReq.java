/*
 * Mutable holder for a mobile number, company code, company id and user id, with plain getters and
 * setters. Nothing here validates or trims them, and any field never set stays null when the
 * object is serialized or sent.
 */
package com.jaldavo.stosilkbag.retrofit.req;

import java.io.Serializable;

public class ConfirmPhoneVerifyReq implements Serializable {

    private String mobile;
    private String companyCode;
    private String companyId;
    private String userId;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
