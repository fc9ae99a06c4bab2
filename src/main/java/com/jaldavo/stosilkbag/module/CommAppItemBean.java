/*
 * Serializable holder for a single id string, which stays null until it is set.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class CommAppItemBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
