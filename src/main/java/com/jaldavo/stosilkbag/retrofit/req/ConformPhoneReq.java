/*
 * Mutable holder for a device code and name, a validation code, a mobile number, a user code and
 * id, and a mobile validation token. Each setter stores its argument unchanged and each getter
 * returns it, with no checks or defaults, so unset fields stay null.
 */
package com.jaldavo.stosilkbag.retrofit.req;

import java.io.Serializable;

public class ConformPhoneReq implements Serializable {

    private String deviceCode;
    private String deviceName;
    private String validateCode;
    private String mobile;
    private String userCode;
    private String userId;
    /**
     * Kept apart from validateCode; the two strings are stored and read independently, and nothing
     * here ties one to the other.
     */
    private String mobileValidateToken;

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getMobileValidateToken() {
        return mobileValidateToken;
    }

    public void setMobileValidateToken(String mobileValidateToken) {
        this.mobileValidateToken = mobileValidateToken;
    }
}
