/*
 * Holds a code, a full name and an id as strings, with no link enforced between them. All three
 * start null and are returned exactly as stored.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class ProvinceBean implements Serializable {

    private String code;
    private String fullName;
    private String id;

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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
