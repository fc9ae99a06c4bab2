/*
 * Pairs a plan string with a summary string. Each is stored and returned unchanged and reads null
 * until set.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class WorkRespBean implements Serializable {

    private String plan;
    private String summary;

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
