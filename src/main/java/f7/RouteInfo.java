/*
 * Mutable route description: id, points, traffic spans, road names, toll and light positions with
 * prices, display flags, colors and eta.
 */
package f7;

import com.didi.map.base.RouteSectionWithName;
import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;

public class RouteInfo {
    /**
     * Equal to hideIndex's initial value.
     */
    public static final int NOT_HIDE = -1;
    public String routeid;
    public ArrayList<RouteSectionWithName> roadnames = new ArrayList();
    /**
     * points and traffics start null, unlike the other lists, so readers must check them before
     * use.
     */
    public ArrayList<LatLng> points;
    public ArrayList<PassPoint> traffics;
    public ArrayList<LatLng> tollList = new ArrayList();
    public ArrayList<LatLng> lightList = new ArrayList();
    public ArrayList<Long> tollPrices = new ArrayList();
    public boolean isShowLight = false;
    public int hideIndex = -1;
    public LatLng destinationPoint = null;
    public int circleFillCorlor = 0;
    public int circleStrokeColor = 0;
    public int eta;
}
