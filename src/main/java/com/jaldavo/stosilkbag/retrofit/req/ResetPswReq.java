/*
 * Carries a password reset that proves a mobile number instead of the old password: the mobile,
 * the new password and a validation code.
 */
package com.jaldavo.stosilkbag.retrofit.req;

import java.io.Serializable;

public class ResetPswReq implements Serializable {

    private String mobile;
    private String newPassword;
    /**
     * Held as a String, so any leading zeros in the code are kept.
     */
    private String validateCode;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
}
