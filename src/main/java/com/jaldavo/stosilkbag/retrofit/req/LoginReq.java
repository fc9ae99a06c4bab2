/*
 * Holds the inputs of an account-name login: company code, user name and password, plus the code
 * and name of the device making the request.
 */
package com.jaldavo.stosilkbag.retrofit.req;

import java.io.Serializable;

public class LoginReq implements Serializable {

    private String companyCode;
    /**
     * Kept as a plain String in a Serializable object, so it is written out with the other fields
     * whenever the object is serialized.
     */
    private String password;
    private String userName;
    private String deviceCode;
    private String deviceName;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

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
}
