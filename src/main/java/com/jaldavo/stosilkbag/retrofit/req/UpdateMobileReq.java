/*
 * Carries a change of mobile number that is proved by a validation code and tied to a user by a
 * user code and a user id.
 */
package com.jaldavo.stosilkbag.retrofit.req;

import java.io.Serializable;

public class UpdateMobileReq implements Serializable {

    private String mobile;
    private String validateCode;
    /**
     * The userCode and userId pair also appears in the email and personal-info update beans, each
     * of which keeps both identifiers side by side.
     */
    private String userCode;
    private String userId;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
