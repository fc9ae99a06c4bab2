/*
 * Holds the inputs of a login keyed by mobile number instead of user name: mobile, password, and
 * the device code and name, each a string set by the caller.
 */
package com.jaldavo.stosilkbag.retrofit.req;

import java.io.Serializable;

public class MobileLoginReq implements Serializable {

    private String mobile;
    private String password;
    /**
     * The same device code and name pair appears in the other login beans, and each is stored with
     * no check on its contents.
     */
    private String deviceCode;
    private String deviceName;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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
