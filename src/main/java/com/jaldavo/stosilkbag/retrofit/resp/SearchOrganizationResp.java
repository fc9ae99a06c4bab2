/*
 * Serializable record for one organization search hit, with every field held as a plain string:
 * codes, full name, type, staff number and several region ids. Nothing is parsed or validated, so
 * a field absent from the data stays null. Numeric-looking values also stay text.
 */
package com.jaldavo.stosilkbag.retrofit.resp;

import java.io.Serializable;

public class SearchOrganizationResp implements Serializable {

    private String categoryCode;
    private String code;
    private String districtId;
    private String fullName;
    private String organizeType;
    private String provinceId;
    /**
     * Kept as a String, so arithmetic or sorting by size needs parsing first, and null or
     * non-numeric text must be handled there.
     */
    private String staffNumber;
    /**
     * The four region ids are independent strings; nothing here checks that they agree with one
     * another.
     */
    private String areaId;
    private String cityId;

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getOrganizeType() {
        return organizeType;
    }

    public void setOrganizeType(String organizeType) {
        this.organizeType = organizeType;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getStaffNumber() {
        return staffNumber;
    }

    public void setStaffNumber(String staffNumber) {
        this.staffNumber = staffNumber;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }
}
