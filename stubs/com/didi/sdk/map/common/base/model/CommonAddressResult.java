/* Stand-in for the map SDK's reverse-geocode answer (no registry serves it): the place, the places recommended near it, and the operation and source that produced it. */
package com.didi.sdk.map.common.base.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;
import java.util.List;

public class CommonAddressResult extends BaseNetResponse {
    private RpcPoi address;
    private List<RpcPoi> recPoiList;
    private String operation;
    private String source;

    public CommonAddressResult(RpcPoi address, List<RpcPoi> recPoiList, String operation, String source) {
        this.address = address;
        this.recPoiList = recPoiList;
        this.operation = operation;
        this.source = source;
    }

    public RpcPoi getAddress() {
        return address;
    }

    public List<RpcPoi> getRecPoiList() {
        return recPoiList == null ? new ArrayList<>() : recPoiList;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getSource() {
        return source;
    }

    @Override
    public String toString() {
        return "CommonAddressResult(" + (address != null && address.base_info != null ? address.base_info.displayname : null) + ", " + operation + ", " + source + ")";
    }
}
