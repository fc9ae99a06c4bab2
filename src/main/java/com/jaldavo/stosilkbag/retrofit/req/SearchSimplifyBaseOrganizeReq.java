/*
 * Serializable request holding four filter strings for an organize search, each read and written
 * through its own getter and setter.
 */
package com.jaldavo.stosilkbag.retrofit.req;

import java.io.Serializable;

public class SearchSimplifyBaseOrganizeReq implements Serializable{

    /**
     * All four fields start as empty strings rather than null, so each getter returns an empty
     * string until its setter runs; a setter can still store null, which then replaces the empty
     * default.
     */
    private String organizeType="";
    private String provinceId="";
    private String parentCode="";
    private String districtId="";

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

    public String getParentCode() {
        return parentCode;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }
}
