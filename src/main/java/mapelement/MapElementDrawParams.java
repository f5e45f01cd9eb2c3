/*
 * Bundles what map element drawing needs: a context, the order id, route planning parameters, the
 * callback for draw events and a flag that defaults to false.
 */
package mapelement;

import android.content.Context;

import com.sdk.poibase.model.parkline.ParkLineParam;

public class MapElementDrawParams {
    /**
     * context
     */
    public Context mContext;
    /**
     * 订单id
     */
    public String orderId;
    /**
     * 规划路线参数
     */
    public ParkLineParam parkLineParam;
    /**
     * 地图交互回调
     */
    public MapElementDrawCallback mapElementDrawCallback;
    /**
     * 是否是v6在途
     */
    public boolean isV6XMin = false;

}
