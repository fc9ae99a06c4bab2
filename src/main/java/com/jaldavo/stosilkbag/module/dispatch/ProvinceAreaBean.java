/*
 * Tree node that can nest further ProvinceAreaBean instances through childBeans, so a region list
 * can be any depth deep; each node carries a full name, an id, an order count kept as text, and an
 * expand flag.
 */
package com.jaldavo.stosilkbag.module.dispatch;

import java.io.Serializable;
import java.util.List;

public class ProvinceAreaBean implements Serializable {

    /**
     * Null until setChildBeans runs; the getter returns this same list, so edits made through it
     * change the node.
     */
    private List<ProvinceAreaBean> childBeans;
    private String fullName;
    private String id;
    /**
     * Held as a String, so callers must parse it before any arithmetic.
     */
    private String orderCount;
    /**
     * Defaults to false until setExpand is called.
     */
    private boolean expand;

    public List<ProvinceAreaBean> getChildBeans() {
        return childBeans;
    }

    public void setChildBeans(List<ProvinceAreaBean> childBeans) {
        this.childBeans = childBeans;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
