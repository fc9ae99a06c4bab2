/*
 * Serializable progress report for a load: an int named prace, a total and a current count as
 * longs, and error and finished flags. Each starts at zero or false and is set on its own through
 * its setter. Nothing keeps current within total or stops both flags from being true.
 */
package com.jaldavo.stosilkbag.module.eventbus;

import java.io.Serializable;

public class LoadFileMessage implements Serializable {
    private int prace = 0;
    private long total = 0;
    private long current = 0;
    private boolean loadErr = false;

    private boolean loadFinish = false;

    public boolean isLoadFinish() {
        return loadFinish;
    }

    public void setLoadFinish(boolean loadFinish) {
        this.loadFinish = loadFinish;
    }

    public boolean isLoadErr() {
        return loadErr;
    }

    public void setLoadErr(boolean loadErr) {
        this.loadErr = loadErr;
    }

    public int getPrace() {
        return prace;
    }

    public void setPrace(int prace) {
        this.prace = prace;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public long getCurrent() {
        return current;
    }

    public void setCurrent(long current) {
        this.current = current;
    }
}
