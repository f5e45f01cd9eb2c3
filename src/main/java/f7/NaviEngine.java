/*
 * Declares the navigation engine contract: route calculation with progress and result callbacks,
 * real and simulated navigation start and stop, remaining distance and time queries, and binding
 * to a map to draw the route and car marker. It extends navibase.NaviComponent and nests the two
 * callback types used by startRouteCalc and setRouteCallback. Listener setters register observers
 * for routes, route events, views, TTS and pushed traffic data. Many drawing methods share their
 * exact signatures with RouteRenderer.
 */
package f7;

import navi.sdk.callback.LocationInfo;
import navicore.NaviRoute;
import navi.sdk.callback.RawDataCallback;
import navicore.RouteEventListener;

import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.hundredfourgwmmej_2;
import com.didi.map.outer.model.hundredfourlhjimkfmu_2;

import java.util.List;

public interface NaviEngine extends navibase.NaviComponent {

    /**
     * Receives a calculation outcome as a success flag together with a NaviRoute; registered once
     * through setRouteCallback.
     */
    interface RouteCallback {
        void onRouteResult(boolean success, NaviRoute route);
    }

    /**
     * Progress arrives as a float; this callback is passed per call to startRouteCalc rather than
     * registered.
     */
    interface ProgressCallback {
        void onProgress(float progress);
    }

    /**
     * Takes a navievent.DriverInfoProvider, not the f7.DriverInfo holder used by NaviCallback.
     */
    void setDriverInfo(navievent.DriverInfoProvider info);

    void clearCache();

    /**
     * Waypoints are LatLng values while stops are hundredfourlhjimkfmu_2 values, with an int mode
     * chosen per call.
     */
    void startRouteCalc(List<LatLng> waypoints, List<hundredfourlhjimkfmu_2> stops,
                        int mode, ProgressCallback progressCallback);

    boolean calculateRoute();

    /**
     * Overload taking an explicit int mode; both overloads report through a boolean return.
     */
    boolean calculateRoute(int mode);

    void stopCalcuteRouteTask();

    boolean isCalculating();

    void zoomToLeftRoute(List<LatLng> points, List<hundredfourlhjimkfmu_2> stops);

    /**
     * Same as the two-argument overload plus an int bottom offset.
     */
    void zoomToLeftRoute(List<LatLng> points, List<hundredfourlhjimkfmu_2> stops, int bottomOffset);

    void zoomToNaviRoute();

    void simulateNavi();

    void stopSimulateNavi();

    void startNavi();

    void stopNavi();

    void resetNavi();

    boolean setPassPointNavMode(int mode);

    /**
     * Accepts a raw byte array with no parsed form.
     */
    void setTestData(byte[] data);

    void updateDefaultPosition(LatLng position, float bearing);

    void setOffRouteEnable(boolean enable);

    /**
     * Sets two independent flags, udp and localCache, together in one call.
     */
    void setNaviFlags(boolean udp, boolean localCache);

    void setRerouteCount(int count);

    void arriveDestination();

    boolean forcePassNext();

    int getRemainingDistance(int index);

    /**
     * Takes and returns an int; distinct from getRemainTime, which takes nothing and returns a
     * long.
     */
    int getRemainingTime(int remainingTimeInSeconds);

    int getRecentlyPassedIndex();

    long getRemainTime();

    long getNaviDestinationId();

    void setRouteListener(navievent.RouteListener listener);

    void setRouteEventListener(RouteEventListener listener);

    void setViewListener(navievent.ViewListener listener);

    /**
     * Returns a float from points, stops and an int remainTime, unlike getRemainingDistance, which
     * takes a single index and returns an int.
     */
    float getRemainDistanceFrom(List<LatLng> points, List<hundredfourlhjimkfmu_2> stops, int remainTime);

    void setRouteInfo(navievent.RouteInfoSource info);

    void setRouteLocked(boolean locked);

    void setRouteCallback(RouteCallback callback);

    void setAutoReroute(boolean enable);

    void recalculateRoute();

    /**
     * Raw pushed traffic bytes; the matching RawDataCallback is registered separately through
     * setTrafficForPushListener.
     */
    void setTrafficDataForPush(byte[] data);

    void setTrafficForPushListener(RawDataCallback listener);

    NaviRoute getCurrentRoute();

    void setKeDaXunFei(boolean enable);

    void setTtsListener(navicore.TtsListener listener);

    boolean IsMandatoryLocalNav();

    hundredfourgwmmej_2 getCarMarker();

    LatLng getCarPosition();

    int getNaviBarHight();

    String getVersion();

    void setRoutePoints(List<LatLng> points);

    boolean isRouteValid();

    float getRouteLength(List<LatLng> points);

    void setPassedPoints(List<LatLng> points);

    /**
     * Distance and time offsets are set together as two ints.
     */
    void setRouteOffset(int offsetDist, int offsetTime);

    void setRouteSelected(NaviRoute route, boolean selected);

    void setNaviConfig(navicore.NaviConfig config);

    void setVoicePackage(String voicePackage);

    void setNightMode(boolean nightMode);

    float measureDistance(List<LatLng> points, List<hundredfourlhjimkfmu_2> stops);

    long getRouteDuration();

    /**
     * Takes the same descriptor type as setCarMarkerBitmap,
     * com.didi.map.outer.model.hundredfouramrna_2.
     */
    void setCarMarker(com.didi.map.outer.model.hundredfouramrna_2 descriptor);

    void bindMapView(MapView mapView);

    boolean isOffRoute();

    boolean isCarVisible();

    void setRouteVisible(boolean visible);

    void showCarOnMap(DidiMap map, LatLng position, float bearing);

    void refreshRoute();

    void setAutoZoomEnabled(boolean enabled);

    void clearRoute();

    boolean isPointOnRoute(LatLng point);

    void updateNavi();

    void attachToMap(DidiMap map, boolean enabled);

    boolean isAttached();

    boolean isNaviMode();

    void setPassedIndex(int index);

    void setFollowCar(boolean follow);

    void setNaviMode(int mode);

    void removeFromMap();

    void set3D(boolean threeD);

    void setAutoChooseNaviRoute(boolean enable);

    void setBusUserPoints(List<LatLng> points);

    void setCarMarkerBitmap(com.didi.map.outer.model.hundredfouramrna_2 descriptor);

    void setCarMarkerZIndex(float zIndex);

    void setCrossingEnlargePictureEnable(boolean enable);

    void setDestinationPosition(LatLng position);

    void setElectriEyesPictureEnable(boolean enable);

    void setMapView(MapView mapView);

    void setMarkerOvelayVisible(boolean visible);

    @Deprecated
    void setMultipleRoutes(boolean multiple);

    /**
     * Margins are given in the order left, top, right, bottom.
     */
    void setNavigationLineMargin(int left, int top, int right, int bottom);

    void setNavigationLineWidth(int width);

    /**
     * This hundredfouramrna_2 comes from com.didi.navi.outer.json, a different type from the
     * same-named map model class used by setCarMarker.
     */
    void setRouteDownloader(com.didi.navi.outer.json.hundredfouramrna_2 downloader);

    void setStartPosition(LocationInfo locationInfo);

    /**
     * Takes a parsed hundredfourgispkd_2, whereas setTrafficDataForPush takes raw bytes.
     */
    void setTrafficData(com.didi.navi.outer.json.hundredfourgispkd_2 trafficData);

    void setUseDefaultRes(boolean useDefault);

    void setVehicle(String vehicle);

    void setWayPoints(List<LatLng> points);
}
