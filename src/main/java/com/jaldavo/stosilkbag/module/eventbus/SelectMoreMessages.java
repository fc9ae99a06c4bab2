/*
 * Serializable carrier for a batch of selected organisations and users plus two counters; both
 * lists start empty rather than null, and both counts start at zero.
 */
package com.jaldavo.stosilkbag.module.eventbus;

import com.jaldavo.stosilkbag.module.OrganizationUserBean;
import com.jaldavo.stosilkbag.retrofit.resp.SearchOrganizationResp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectMoreMessages implements Serializable {

    /**
     * The setters replace the list reference, so passing null here removes the empty default and
     * getOrganizations then returns null.
     */
    private List<SearchOrganizationResp> organizations = new ArrayList<>();
    private List<OrganizationUserBean> users = new ArrayList<>();
    /**
     * Plain ints; nothing ties currentCount to totalCount or to either list's size.
     */
    private int currentCount;
    private int totalCount;

    public List<SearchOrganizationResp> getOrganizations() {
        return organizations;
    }

    public void setOrganizations(List<SearchOrganizationResp> organizations) {
        this.organizations = organizations;
    }

    public List<OrganizationUserBean> getUsers() {
        return users;
    }

    public void setUsers(List<OrganizationUserBean> users) {
        this.users = users;
    }

    public int getCurrentCount() {
        return currentCount;
    }

    public void setCurrentCount(int currentCount) {
        this.currentCount = currentCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
