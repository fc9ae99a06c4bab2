/*
 * Serializable holder of one package-private string, datas, which starts as an empty string rather
 * than null.
 */
package com.jaldavo.stosilkbag.module.eventbus;

import java.io.Serializable;

public class SelectUserMessages implements Serializable {

    String datas = "" ;

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }
}
