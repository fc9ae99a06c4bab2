/*
 * Holds a count, a date, an org code and an org name, all as strings. count is text rather than a
 * number, so summing or sorting by it needs parsing. A null or non-numeric value is not rejected
 * here.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class ParsingBean implements Serializable {

    private String count;
    private String date;
    private String orgCode;
    private String orgName;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getOrgName() {
        return orgName;
    }

    public void setOrgName(String orgName) {
        this.orgName = orgName;
    }
}
