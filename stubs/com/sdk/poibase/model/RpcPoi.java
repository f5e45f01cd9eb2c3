/* Stand-in for the POI SDK's place (no registry serves it): its basics, its extra info and the search it came from. */
package com.sdk.poibase.model;

public class RpcPoi {
    public RpcPoiBaseInfo base_info;
    public RpcPoiExtendInfo extend_info;
    public String searchId;

    public RpcPoi() {
    }

    public RpcPoi(RpcPoiBaseInfo baseInfo) {
        this.base_info = baseInfo;
    }

    public boolean isBaseInfoValid() {
        return base_info != null && !(base_info.lat == 0 && base_info.lng == 0);
    }
}
