/*
 * Describes one map point: an address, a name, marker text, two coordinates and an int icon.
 */
package com.jaldavo.stosilkbag.module;

import java.io.Serializable;

public class JumpMapBean implements Serializable {

    private String addr;
    /**
     * lat and lng are strings, so a caller must parse them into numbers before placing a point.
     * This class does not reject null or non-numeric text.
     */
    private String lat;
    private String lng;
    private String markerContent;
    private String name;
    /**
     * icon is an int that reads 0 when it is never set.
     */
    private int icon;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getMarkerContent() {
        return markerContent;
    }

    public void setMarkerContent(String markerContent) {
        this.markerContent = markerContent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
