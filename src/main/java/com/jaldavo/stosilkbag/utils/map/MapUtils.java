/*
 * Converts a coordinate in place: bd_encrypt shifts the point, then nudges its distance from the
 * origin and its angle by small sine and cosine terms scaled by X_PI.
 */
package com.jaldavo.stosilkbag.utils.map;

/**
 * 地图坐标换算
 */
public class MapUtils {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 百度坐标（BD-09）换算为高德使用的火星坐标（GCJ-02），结果写回 lngLat
     */
    public static void bd_encrypt(LngLat lngLat) {
        double x = lngLat.getLongitude() - 0.0065;
        double y = lngLat.getLantitude() - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        lngLat.setLongitude(z * Math.cos(theta));
        lngLat.setLantitude(z * Math.sin(theta));
    }
}
