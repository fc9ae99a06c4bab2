/*
 * Groups the inputs of an image-based login: the image, a user id, and the code and name of the
 * device, all held as strings with no checks or conversion.
 */
package com.jaldavo.stosilkbag.retrofit.req;

import java.io.Serializable;

public class FaceLoginReq implements Serializable {

    /**
     * Stored as a String, so the caller supplies the image already in text form; nothing here
     * encodes it.
     */
    private String image;
    private String userId;
    private String deviceCode;
    private String deviceName;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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
