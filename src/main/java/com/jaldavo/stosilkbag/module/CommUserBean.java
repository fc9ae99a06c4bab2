/*
 * Serializable holder for a list of OrganizationUserBean entries, starting as an empty list.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;
import java.util.ArrayList;

public class CommUserBean implements Serializable{
    ArrayList<OrganizationUserBean> userBeans=new ArrayList<OrganizationUserBean>();

    public ArrayList<OrganizationUserBean> getUserBeans() {
        return userBeans;
    }

    public void setUserBeans(ArrayList<OrganizationUserBean> userBeans) {
        this.userBeans = userBeans;
    }
}
