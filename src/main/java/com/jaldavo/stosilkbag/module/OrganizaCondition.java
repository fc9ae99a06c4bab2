/*
 * Holds a code, an id and a short name together with sel. sel is a boolean that starts false and
 * is not tied to any of the other fields.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class OrganizaCondition implements Serializable {

    private String code;
    private String id;
    private String shortName;
    /**
     * The boolean getter uses the is-prefix form, isSel, rather than getSel.
     */
    private boolean sel;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public boolean isSel() {
        return sel;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }
}
