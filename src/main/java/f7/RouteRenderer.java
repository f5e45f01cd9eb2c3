/*
 * Declares the drawing side of navigation: showing a NaviRoute with alternatives, building a
 * NaviRoute from RouteInfo, moving and styling the car marker, traffic and line textures, and
 * attaching to a map. It extends navibase.NaviComponent and repeats many NaviEngine signatures,
 * such as setRoutePoints, showCarOnMap and zoomToNaviRoute. On top of those it adds its own
 * methods for location, broadcast texts, traffic events and listeners.
 */
package f7;

import navi.sdk.callback.LocationInfo;
import navicore.NaviRoute;

import com.didi.map.core.point.DoublePoint;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.MapView;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.hundredfourgwmmej_2;
import com.didi.map.outer.model.hundredfourlhjimkfmu_2;

import java.util.List;

public interface RouteRenderer extends navibase.NaviComponent {

    void arriveDestination();

    void setBroadcastTexts(List<String> texts);

    /**
     * Argument order is position, bearing, duration; moveCarTo instead takes position, duration,
     * startTip, bearing.
     */
    void updateCarPosition(LatLng position, float bearing, int duration);

    /**
     * Returns DoublePoint values, while setRoutePoints takes LatLng values.
     */
    List<DoublePoint> getRoutePoints();

    boolean isRunning();

    void moveCarTo(LatLng position, int duration, int startTip, float bearing);

    hundredfourgwmmej_2 getCarMarker();

    LatLng getCarPosition();

    int getNaviBarHight();

    void clearRouteCache();

    void setRoutePoints(List<LatLng> points);

    void setLocation(LocationInfo locationInfo);

    /**
     * Receives the main route and the list of other routes in a single call.
     */
    void showRoute(NaviRoute route, List<NaviRoute> otherRoutes);

    void setEventListener(navicore.NaviEventListener listener);

    /**
     * Takes a texture path together with an int id; isTextureAvailable checks a path alone.
     */
    void setLineTexture(String texturePath, int textureId);

    boolean isTextureAvailable(String texturePath);

    boolean isRouteValid();

    float getRouteLength(List<LatLng> points);

    void setTrafficVisible(boolean visible);

    void setPassedPoints(List<LatLng> points);

    void setRouteOffset(int offsetDist, int offsetTime);

    void setRouteSelected(NaviRoute route, boolean selected);

    void setNaviConfig(navicore.NaviConfig config);

    void setVoicePackage(String voicePackage);

    void setNaviListener(navibase.NaviListener listener);

    void setMapStatusListener(DidiMap.hundredfournqdxejxj_2 listener);

    void setNightMode(boolean nightMode);

    float measureDistance(List<LatLng> points, List<hundredfourlhjimkfmu_2> stops);

    long getRouteDuration();

    void setCarMarker(com.didi.map.outer.model.hundredfouramrna_2 descriptor);

    void bindMapView(MapView mapView);

    boolean isCarVisible();

    /**
     * Pairs with isCarVisible; NaviEngine declares only the getter.
     */
    void setCarVisible(boolean visible);

    void setRouteVisible(boolean visible);

    void showCarOnMap(DidiMap map, LatLng position, float bearing);

    void refreshRoute();

    void setAutoZoomEnabled(boolean enabled);

    void clearRoute();

    boolean isPointOnRoute(LatLng point);

    /**
     * Has the same parameter shape as attachToMap, a DidiMap plus a boolean.
     */
    void addToMap(DidiMap map, boolean enabled);

    void setRouteTraffic(boolean traffic);

    void setZoomLevel(int zoom);

    void attachToMap(DidiMap map, boolean enabled);

    boolean isAttached();

    void resetCarMarker();

    boolean isNaviMode();

    void setPassedIndex(int index);

    void setFollowCar(boolean follow);

    void setRouteId(String routeId);

    void recalculateRoute();

    void onResume();

    void removeFromMap();

    void set3D(boolean threeD);

    void setCarMarkerBitmap(com.didi.map.outer.model.hundredfouramrna_2 descriptor);

    void setMapView(MapView mapView);

    void setMarkerOvelayVisible(boolean visible);

    void setNavigationLineMargin(int left, int top, int right, int bottom);

    /**
     * Turns a RouteInfo into a NaviRoute, the type that showRoute and setRouteSelected accept.
     */
    NaviRoute buildRoute(RouteInfo routeInfo);

    void setNavigationLineWidth(int width);

    void setTrafficData(com.didi.navi.outer.json.hundredfourgispkd_2 trafficData);

    /**
     * Raw traffic event bytes, separate from the parsed hundredfourgispkd_2 passed to
     * setTrafficData.
     */
    void setTrafficEventData(byte[] data);

    void setUseDefaultRes(boolean useDefault);

    void simulateNavi();

    void startNavi();

    void stopNavi();

    void stopSimulateNavi();

    /**
     * Deprecated here, though NaviEngine declares the same method without the annotation.
     */
    @Deprecated
    void updateDefaultPosition(LatLng position, float bearing);

    /**
     * Only the two-argument form exists here; NaviEngine also has an overload with a bottom
     * offset.
     */
    void zoomToLeftRoute(List<LatLng> points, List<hundredfourlhjimkfmu_2> stops);

    void zoomToNaviRoute();

}
