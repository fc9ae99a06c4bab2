/*
 * A mutable pair of a name string and a boolean flag, both set in the constructor and readable or
 * replaceable through getters and setters.
 */
package com.jaldavo.stosilkbag.retrofit;

public class NamedFlag {
    private String name;
    private boolean enabled;

    public NamedFlag(String name, boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
