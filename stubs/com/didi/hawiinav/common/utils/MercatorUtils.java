/* Stand-in for the navigation SDK's projection helper (no registry serves it): spherical (web) Mercator, in metres. */
package com.didi.hawiinav.common.utils;

import a3.MercatorPoint;

import com.didi.map.outer.model.LatLng;

public class MercatorUtils {
    private static final double HALF_WORLD = 20037508.342789244;

    public static MercatorPoint toMercator(LatLng latLng) {
        MercatorPoint point = new MercatorPoint();
        point.longitude = latLng.longitude * HALF_WORLD / 180;
        point.latitude = Math.log(Math.tan((90 + latLng.latitude) * Math.PI / 360)) / Math.PI * HALF_WORLD;
        return point;
    }
}
