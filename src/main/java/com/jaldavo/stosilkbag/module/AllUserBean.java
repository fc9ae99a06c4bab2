/*
 * Serializable holder for a list of LoginBean entries, starting as an empty list.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;
import java.util.ArrayList;

public class AllUserBean implements Serializable{
    ArrayList<LoginBean> loginBeans=new ArrayList<LoginBean>();

    public ArrayList<LoginBean> getLoginBeans() {
        return loginBeans;
    }

    public void setLoginBeans(ArrayList<LoginBean> loginBeans) {
        this.loginBeans = loginBeans;
    }
}
