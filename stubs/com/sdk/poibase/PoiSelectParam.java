/*
 * Stand-in for the POI SDK's page parameters (not served by any registry): the fields the
 * drop-off map tracker reads, under the names it reads them by.
 */
package com.sdk.poibase;

public class PoiSelectParam<T, R> {
    /** 1 pickup, 2 destination, 5 waypoint. */
    public int addressType;
    public String entrancePageId;
    public String callerId;
    public UserInfoCallback getUserInfoCallback;
}
