/* Stand-in for the POI SDK's place basics (no registry serves it). */
package com.sdk.poibase.model;

public class RpcPoiBaseInfo {
    public String poi_id;
    public String displayname;
    public String address;
    public double lat;
    public double lng;
}
