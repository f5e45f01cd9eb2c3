/*
 * Callbacks a navigation host implements: navigation start and stop notices, a RouteConfig getter,
 * and building a route-plan object from a LocationInfo, a LatLng, a point list and a DriverInfo.
 */
package f7;

import navi.sdk.callback.LocationInfo;
import navicore.RouteConfig;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public interface NaviCallback {

    void onNaviStart();

    void onNaviStop();

    RouteConfig getRouteConfig();

    com.didi.navi.outer.json.hundredfouramrna_2 getRoutePlanJson(LocationInfo locationInfo, LatLng latLng, List<LatLng> list, DriverInfo driverInfo);

}
