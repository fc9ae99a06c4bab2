/*
 * Holds a mutable longitude and lantitude pair; MapUtils.bd_encrypt reads both and overwrites them
 * with the converted coordinate.
 */
package com.jaldavo.stosilkbag.utils.map;

/**
 * 经纬度
 */
public class LngLat {
    private double longitude;
    private double lantitude;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLantitude() {
        return lantitude;
    }

    public void setLantitude(double lantitude) {
        this.lantitude = lantitude;
    }
}
