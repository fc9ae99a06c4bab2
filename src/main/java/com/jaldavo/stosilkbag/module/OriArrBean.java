/*
 * Serializable response wrapper holding a code string, a message string and a list of
 * SearchOrganizationResp records, each exposed through a plain getter and setter.
 */
package com.jaldavo.stosilkbag.module;

import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;

import java.io.Serializable;
import java.util.ArrayList;

public class OriArrBean implements Serializable {

    private String respCode;
    private String resMessage;
    /**
     * Null until set; getData returns the stored list itself, so callers must check for null
     * before iterating.
     */
    private ArrayList<SearchOrganizationResp> data;

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getResMessage() {
        return resMessage;
    }

    public void setResMessage(String resMessage) {
        this.resMessage = resMessage;
    }

    public ArrayList<SearchOrganizationResp> getData() {
        return data;
    }

    public void setData(ArrayList<SearchOrganizationResp> data) {
        this.data = data;
    }

}
