/*
 * Plain serializable bean holding an id, an icon value and an icon name, set and read only through
 * its getters and setters. Every field stays null until its setter is called.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class AppUpdateBean implements Serializable {

    private String icon;
    private String iconName;
    private String id;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
