/*
 * Serializable holder that pairs a RecentContact with a removal flag. The contact starts null and
 * the flag false until their setters run.
 */
package com.jaldavo.stosilkbag.module.eventbus;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.Serializable;

public class ReflushMessage implements Serializable {
    private RecentContact recnet;
    private boolean isRemove;

    public RecentContact getRecnet() {
        return recnet;
    }

    public void setRecnet(RecentContact recnet) {
        this.recnet = recnet;
    }

    public boolean isRemove() {
        return isRemove;
    }

    public void setRemove(boolean remove) {
        isRemove = remove;
    }
}
