/*
 * Holds a department, a name and a short name as strings. Nothing ties shortName to name or checks
 * either one, and each reads null until its own setter runs.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class UserBean implements Serializable {

    private String department;
    private String name;
    private String shortName;

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
