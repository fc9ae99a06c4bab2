/*
 * Serializable holder of a single boolean flag that stays false until setFlush changes it.
 */
package com.jaldavo.stosilkbag.module.eventbus;

import java.io.Serializable;

public class AlertMenuBean implements Serializable {
    private boolean isFlush = false;

    public boolean isFlush() {
        return isFlush;
    }

    public void setFlush(boolean flush) {
        isFlush = flush;
    }
}
