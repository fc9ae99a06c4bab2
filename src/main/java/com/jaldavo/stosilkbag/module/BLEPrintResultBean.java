/*
 * Carries the success flag of a Bluetooth print, which starts false.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class BLEPrintResultBean implements Serializable{
    private boolean isSucc=false;

    public boolean isSucc() {
        return isSucc;
    }

    public void setSucc(boolean succ) {
        isSucc = succ;
    }
}
