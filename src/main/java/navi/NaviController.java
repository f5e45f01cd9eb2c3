/*
 * Wraps a navigation engine built by NaviFactory and forwards each call to it, so callers keep one
 * controller while the engine underneath can be replaced. The constructor builds the engine once
 * and, when the map is non-null, registers a map listener that rebuilds it through initNavi. Every
 * forwarding method checks navi for null first: void calls then do nothing, and queries return
 * null, false or 0. Some methods are synchronized on the controller; the others, initNavi
 * included, run without that lock.
 */
package navi;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.navigation.data.DriverNavType;

import callback.LatestLocationListener;
import callback.NaviCallback;
import callback.SearchOffRouteCallback;
import callback.SearchRouteCallback;

import element.MapElement;

import engine.NaviManager;

import logging.NavLogger;

import model.DriverProperty;
import model.NaviResult;
import model.RoutePoint;

import java.util.ArrayList;
import java.util.List;

public class NaviController {
    /**
     * Holds the current engine, or null when NaviFactory threw. initNavi replaces it, and since it
     * is public, callers can also read or reassign it directly.
     */
    public NaviManager navi;

    public NaviController(Context context, Map map) {
        // The engine is built before the listener is registered, so calls made right after
        // construction already reach an engine unless the factory threw.
        initNavi(context, map);
        // With a null map no listener is registered, and the engine is created once with the null
        // map passed to the factory.
        if (map != null) {
            // Re-create the navigation engine whenever the map reports its vendor
            map.hundredfourrcito(new Map.hundredfourgwmmej_2() {
                @Override
                public void hundredfourkszyl(MapVendor mapVendor) {
                    // Uses the context and map captured from the constructor, so each callback
                    // destroys the old engine and builds a new one for the same map.
                    initNavi(context, map);
                }
            });
        }
    }

    public LatLng getCarPosition() {
        return navi != null ? navi.getCarPosition() : null;
    }

    public synchronized boolean checkNaviRequiredOptions() {
        // Without an engine this reports false, the same answer as an engine whose required
        // options are missing.
        return navi != null ? navi.checkNaviRequriedOptions() : false;
    }

    public synchronized void start(String orderId, int type, int version) {
        if (navi != null) {
            navi.start(orderId, type, version);
        }
    }

    public synchronized void stopNavi() {
        if (navi != null) {
            navi.stop();
        }
    }

    public void zoomToRoute(List<LatLng> points, List<MapElement> elements) {
        if (navi != null) {
            navi.zoomToNaviRoute(points, elements);
        }
    }

    /**
     * Returns null both when there is no engine and when the engine itself returns null, so
     * callers cannot tell the two apart.
     */
    public synchronized ArrayList<NaviResult> startSctxNavi(NaviParams params) {
        if (navi != null) {
            return navi.startSctxNavi(params);
        }
        return null;
    }

    public void destroy() {
        // Leaves navi pointing at the destroyed engine, so later calls still forward to it, and a
        // later initNavi calls destroy on it again before replacing it.
        if (navi != null) {
            navi.destroy();
        }
    }

    public synchronized void setRetryCount(int count) {
        if (navi != null) {
            navi.setRetryCount(count);
        }
    }

    public void setZoomPoints(List<LatLng> points) {
        if (navi != null) {
            navi.setZoomPoints(points);
        }
    }

    public void setNavigationLineMargin(int top, int left, int bottom, int right) {
        if (navi != null) {
            navi.setNavigationLineMargin(top, left, bottom, right);
        }
    }

    /**
     * Returns false without an engine, so a missing engine looks the same as a session that has
     * not started.
     */
    public boolean isSctxStarted() {
        return navi != null ? navi.isSctxStarted() : false;
    }

    public void setMarkerOverlayVisible(boolean isVisible) {
        if (navi != null) {
            navi.setMarkerOvelayVisible(isVisible);
        }
    }

    public synchronized void onLocationChanged(RoutePoint point, int seqId, String orderId) {
        if (navi != null) {
            navi.onLocationChanged(point, seqId, orderId);
        }
    }

    public void setCarMarkerBitmap(BitmapDescriptor bitmap) {
        if (navi != null) {
            navi.setCarMarkerBitmap(bitmap);
        }
    }

    public void setTrafficIconPosition(int tafficEventID, String trafficId, LatLng latLng) {
        if (navi != null) {
            navi.setTrafficIconPosition(tafficEventID, trafficId, latLng);
        }
    }

    public synchronized void setStartDestinationPosition(RoutePoint point, LatLng destination){
        if(navi != null){
            navi.setStartDestinationPosition(point, destination);
        }
    }

    public synchronized void pauseNavigation(NaviParams params) {
        if (navi != null) {
            navi.pause4Navigation(params);
        }
    }

    public synchronized void onStatusUpdate(String oid, int status, String msg) {
        if (navi != null) {
            navi.onStatusUpdate(oid, status, msg);
        }
    }

    public boolean isMandatoryLocalNav() {
        return navi != null ? navi.IsMandatoryLocalNav() : false;
    }

    public void setDriverConfig(boolean isOpen, DriverNavType type) {
        if (navi != null) {
            navi.setDriverConfig(isOpen, type);
        }
    }

    public void setLatestLocationListener(LatestLocationListener listener) {
        if (navi != null) {
            navi.setGetLatestLocationListener(listener);
        }
    }

    public void setSearchRouteCallback(SearchRouteCallback cb) {
        if (navi != null) {
            navi.setSearchRouteCallbck(cb);
        }
    }

    public synchronized void modifyDestination(RoutePoint point, LatLng poi) {
        if (navi != null) {
            navi.modifyDestination(point, poi);
        }
    }

    public LatLng getReportCarPosition() {
        return navi != null ? navi.getReportCarPosition() : null;
    }

    public int getRemainTime() {
        // The fallback of 0 cannot be told apart from a real remaining time of zero.
        return navi != null ? navi.getRemainTime() : 0;
    }

    public Marker getCarMarker() {
        return navi != null ? navi.getCarMarker() : null;
    }

    public void setDriverProperty(DriverProperty property) {
        if (navi != null) {
            navi.setDriverProperty(property);
        }
    }

    public void setLocationMarkerBitmap(BitmapDescriptor bitmap) {
        if (navi != null) {
            navi.setLocationMarkerBitmap(bitmap);
        }
    }

    public void setClientVersion(String version) {
        if (navi != null) {
            navi.setClientVersion(version);
        }
    }

    public synchronized void resumeAfterNavigation(NaviParams params) {
        if (navi != null) {
            navi.resumeAfterNavigation(params);
        }
    }

    public void setZoomPointsElements(List<LatLng> pts, List<MapElement> elements) {
        if (navi != null) {
            navi.setZoomPointsElements(pts, elements);
        }
    }

    public void setNaviCallback(NaviCallback naviCallback) {
        if (navi != null) {
            navi.setNaviCallback(naviCallback);
        }
    }

    public void setSearchOffRouteCallback(SearchOffRouteCallback offRouteCallback) {
        if (navi != null) {
            navi.setSearchOffRouteCallback(offRouteCallback);
        }
    }

    /**
     * Returns false without an engine, the same answer as not having arrived.
     */
    public synchronized boolean isArriveDest() {
        return navi != null ? navi.isArriveDest() : false;
    }

    /**
     * Same as the two-argument zoomToRoute but calls the engine overload that takes no map
     * elements.
     */
    public void zoomToRoute(List<LatLng> points) {
        if (navi != null) {
            navi.zoomToNaviRoute(points);
        }
    }

    public void setNavLogger(NavLogger logger) {
        if (navi != null) {
            navi.setNavLogger(logger);
        }
    }

    /**
     * Declared final because the constructor calls it, so a subclass cannot override it and run
     * before its own fields are set.
     */
    public final void initNavi(Context context, Map map) {
        // Only Exception is caught, so an Error still propagates, from the constructor too. Any
        // previous engine is destroyed first, so a failed creation leaves no engine.
        if (navi != null) {
            navi.destroy();
        }
        try {
            // The new engine receives only the context and map; callbacks, logger, bitmaps and
            // other settings passed to the old engine are not re-applied here, so they reach only
            // the engine that was current when they were set.
            navi = NaviFactory.create(context, map);
        } catch (Exception e) {
            // Without an engine every call above becomes a no-op
            navi = null;
        }
    }
}
