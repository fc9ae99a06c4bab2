/*
 * Holds one region record for the region table, with every column kept as a String, including
 * layer, enabled, deletion state and modification time. parentId holds the id of another Region.
 * pinyin is marked transient, so Java serialization of a Region drops it as well, and it reads
 * back as null.
 */
package com.jaldavo.stosilkbag.greendao.bean;

import java.io.Serializable;

/**
 * 地址（省市区）基础资料，表 TABLE_BASE_DATA_REGION 的一行，见 RegionDao。
 * pinyin 只在内存中用于排序，不入库。
 */
public class Region implements Serializable {

    private String id;
    private String code;
    private String fullName;
    private String layer;
    private String parentId;
    private String enabled;
    private String deletionStateCode;
    private String modifiedOn;
    /**
     * pinyin is not part of the constructor and is not stored in the table, so callers must set it
     * after loading. A Region passed as Serializable through an Intent or Bundle arrives with
     * pinyin null, so any sort that relies on it must fill it in again first.
     */
    private transient String pinyin;

    public Region(String id, String code, String fullName, String layer, String parentId,
                  String enabled, String deletionStateCode, String modifiedOn) {
        this.id = id;
        this.code = code;
        this.fullName = fullName;
        this.layer = layer;
        this.parentId = parentId;
        this.enabled = enabled;
        this.deletionStateCode = deletionStateCode;
        this.modifiedOn = modifiedOn;
    }

    public Region() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getDeletionStateCode() {
        return deletionStateCode;
    }

    public void setDeletionStateCode(String deletionStateCode) {
        this.deletionStateCode = deletionStateCode;
    }

    public String getModifiedOn() {
        return modifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        this.modifiedOn = modifiedOn;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
