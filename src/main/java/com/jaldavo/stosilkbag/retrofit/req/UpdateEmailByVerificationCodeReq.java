/*
 * Carries a change of email address that is proved by a verification code and tied to a user by
 * both a user code and a user id.
 */
package com.jaldavo.stosilkbag.retrofit.req;

import java.io.Serializable;

public class UpdateEmailByVerificationCodeReq implements Serializable {

    private String email;
    private String userCode;
    private String userId;
    /**
     * Plays the same part as validateCode in UpdateMobileReq and ResetPswReq but under a different
     * field name, so the two names are not interchangeable in the serialized form.
     */
    private String verificationCode;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
