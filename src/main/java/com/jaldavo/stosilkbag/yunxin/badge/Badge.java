/*
 * Holds one numbered badge's count and shown flag, and can copy that state into a fresh instance.
 * BadgeManager keeps one per index and updates it.
 */
package com.jaldavo.stosilkbag.yunxin.badge;

import java.io.Serializable;

public class Badge implements Serializable {
    private static final long serialVersionUID = -2101649256143239157L;

    protected final int index;

    private int count;

    private boolean shown;

    public Badge(int index) {
        this.index = index;
        this.count = 0;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    public boolean isVisible() {
        return this.count <= 0 && shown;
    }

    /**
     * The level is the same value as the count; BadgeManager adds to it when increasing.
     */
    public int getLevel() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    /**
     * Creates a Badge with the same index, and copyStateTo moves count and shown into it;
     * subclasses can extend that protected method.
     */
    Badge copy() {
        Badge target = new Badge(index);
        copyStateTo(target);
        return target;
    }

    protected void copyStateTo(Badge target) {
        target.count = this.count;
        target.shown = this.shown;
    }
}
