/*
 * Carries a password change that proves the old password: the new and old passwords, the user
 * code, and a password-set token.
 */
package com.jaldavo.stosilkbag.retrofit.req;

import java.io.Serializable;

public class ResetPswByOldPswReq implements Serializable {

    private String newPassword;
    private String oldPassword;
    private String userCode;
    /**
     * passwordSetToken and userCode match the two same-named fields of
     * LoginResp.CheckPasswordBean, so a login response can supply both values for this request.
     */
    private String passwordSetToken;

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getPasswordSetToken() {
        return passwordSetToken;
    }

    public void setPasswordSetToken(String passwordSetToken) {
        this.passwordSetToken = passwordSetToken;
    }
}
