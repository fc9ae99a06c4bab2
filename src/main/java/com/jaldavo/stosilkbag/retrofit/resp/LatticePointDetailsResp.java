/*
 * Holds the details of one point: a full name, an address split into province, city and area,
 * three phone numbers, and coordinates. All ten fields are strings, so no number or format is
 * checked.
 */
package com.jaldavo.stosilkbag.retrofit.resp;

import java.io.Serializable;

public class LatticePointDetailsResp implements Serializable {

    private String address;
    private String area;
    /**
     * The business, complaint and outer phone fields are kept apart, and none serves as a fallback
     * for another here.
     */
    private String businessPhone;
    private String city;
    private String complaintPhone;
    private String fullName;
    /**
     * latitude and longitude are strings, so code that needs numbers must parse them. For example,
     * Double.parseDouble("31.2") gives 31.2, while a null or non-numeric value would throw at that
     * call.
     */
    private String latitude;
    private String longitude;
    private String outerPhone;
    private String province;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getBusinessPhone() {
        return businessPhone;
    }

    public void setBusinessPhone(String businessPhone) {
        this.businessPhone = businessPhone;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getComplaintPhone() {
        return complaintPhone;
    }

    public void setComplaintPhone(String complaintPhone) {
        this.complaintPhone = complaintPhone;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getOuterPhone() {
        return outerPhone;
    }

    public void setOuterPhone(String outerPhone) {
        this.outerPhone = outerPhone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
