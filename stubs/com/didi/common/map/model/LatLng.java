/*
 * Stand-in for the map SDK's coordinate type com.didi.common.map.model.LatLng (the map SDK is not served
 * by any registry): a latitude and longitude in degrees.
 */
package com.didi.common.map.model;

public class LatLng {
    public double latitude;
    public double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
