/*
 * Carries the inputs for a team-creation request as a plain serializable bean: a team name and
 * message, the company and employee identifiers, and six integer mode flags. Callers fill it
 * through the setters before handing it on, and nothing here validates or combines the values.
 */
package com.jaldavo.stosilkbag.retrofit.req;

import java.io.Serializable;

public class CreateTeamReq implements Serializable {

    /**
     * The six int mode fields have no allowed range in this class, so any value set is kept as is.
     * A field that is never set stays 0 rather than null, which means 0 cannot be told apart from
     * "not chosen".
     */
    private int beinvitemode;
    private String companyCode;
    private String employeeId;
    private int invitemode;
    private int joinmode;
    private int magree;
    private String msg;
    private String tname;
    private int upcustommode;
    private int uptinfomode;

    public int getBeinvitemode() {
        return beinvitemode;
    }

    public void setBeinvitemode(int beinvitemode) {
        this.beinvitemode = beinvitemode;
    }

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public int getInvitemode() {
        return invitemode;
    }

    public void setInvitemode(int invitemode) {
        this.invitemode = invitemode;
    }

    public int getJoinmode() {
        return joinmode;
    }

    public void setJoinmode(int joinmode) {
        this.joinmode = joinmode;
    }

    public int getMagree() {
        return magree;
    }

    public void setMagree(int magree) {
        this.magree = magree;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTname() {
        return tname;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    public int getUpcustommode() {
        return upcustommode;
    }

    public void setUpcustommode(int upcustommode) {
        this.upcustommode = upcustommode;
    }

    public int getUptinfomode() {
        return uptinfomode;
    }

    public void setUptinfomode(int uptinfomode) {
        this.uptinfomode = uptinfomode;
    }
}
