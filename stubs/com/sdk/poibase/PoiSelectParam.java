/*
 * Stand-in for the POI SDK's page parameters (not served by any registry): the fields the
 * drop-off map tracker, the common-address page and the map pick page read, under the names
 * they read them by.
 */
package com.sdk.poibase;

import com.sdk.poibase.model.CommonAddressControlType;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

public class PoiSelectParam<T, R> implements Cloneable {
    /** 1 pickup, 2 destination, 5 waypoint; 3 home, 4 company. */
    public int addressType;
    public String entrancePageId;
    public String callerId;
    public UserInfoCallback getUserInfoCallback;
    public int isHomeAndCompanySet;
    public int toastTextRes;
    public boolean showAddressSwitch = true;
    public CommonAddressControlType commonAddressControlType;
    public RpcPoiBaseInfo searchTargetAddress;
    public AddressPair startPoiAddressPair;
    public AddressPair endPoiAddressPair;

    /** A place chosen for one end of the trip. */
    public static class AddressPair {
        public RpcPoi rpcPoi;

        public AddressPair(RpcPoi rpcPoi) {
            this.rpcPoi = rpcPoi;
        }

        public boolean isRpcPoiValid() {
            return rpcPoi != null && rpcPoi.isBaseInfoValid();
        }
    }

    public boolean hasValidEndPoi() {
        return endPoiAddressPair != null && endPoiAddressPair.isRpcPoiValid();
    }

    @SuppressWarnings("unchecked")
    @Override
    public PoiSelectParam<T, R> clone() {
        try {
            return (PoiSelectParam<T, R>) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
