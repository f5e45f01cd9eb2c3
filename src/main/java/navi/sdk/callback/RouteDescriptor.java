/*
 * Describes a route to callers as its list of LatLng points and its list of
 * NavigationNodeDescriptor way points.
 */
package navi.sdk.callback;

import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;

import java.util.List;

public interface RouteDescriptor {

    /**
     * 获取路线的点
     *
     * @return 路线的点
     */
    List<LatLng> getRoutePoints();

    /**
     * 获取当前路线的经过的点
     *
     * @return 经过的点
     */
    List<NavigationNodeDescriptor> getWayPoints();

}
