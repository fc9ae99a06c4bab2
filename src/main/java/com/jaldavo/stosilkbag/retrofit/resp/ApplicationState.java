/*
 * Holds an application status as an int code plus a state string, with plain getters and setters.
 */
package com.jaldavo.stosilkbag.retrofit.resp;

public class ApplicationState {

    /**
     * Starts at 0, and state starts as null, until their setters run.
     */
    private int appStatus;
    private String state;

    public int getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
