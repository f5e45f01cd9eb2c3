/*
 * Stand-in for the walk-navigation SDK's coordinate (not served by any registry): latitude and
 * longitude in degrees, as doubles.
 */
package com.didi.sdk.walknavigationline.model;

public class DoubleGeo {
    public double lat;
    public double lng;

    public DoubleGeo(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }
}
