/*
 * Declares the operations a navigation engine offers to the rest of the program. These cover
 * feeding it location fixes, GPS bytes and pushed data; giving it route lists and selecting,
 * enabling or tagging routes by long route ID; controlling voice and TTS playback; and registering
 * listeners for navigation, routes, overspeed and TTS. It also covers starting and stopping
 * navigation and asking for guidance state such as remaining distance and time, step, lane and
 * route indices, match results, snapshots and enlarged crossing pictures. Only method signatures
 * are declared here, so call order and threading are left to each implementation.
 */
package j3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.RouteTagKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface NaviEngine {
    /**
     * Takes an integer code with an untyped payload, so the caller and the implementation must
     * agree on the type of obj for each code.
     */
    void sendMessage(int what, Object obj);

    void navPushData(int type, String data);

    /**
     * Takes the data as a slice of an array given by offset and length, so a caller can pass part
     * of a larger buffer without copying it.
     */
    void pushGpsData(byte[] data, int offset, int length, int type);

    void setRouteEnabled(long routeId, boolean enabled, boolean refresh);

    List<Long> getAllRouteIds();

    int findNearestIndex(int startIndex, LatLng point);

    void setMuted(boolean muted);
    void setVoiceCacheDir(String dir);
    boolean playMannalVoice();
    void playTtsPrompt(int type, String text, int priority);
    void setSpeedLimit(int speedLimit);
    String getVersion();
    String getEngineVersion();
    void setTrafficPoints(long routeId, List<TrafficEventRoutePoint> points);
    void setNaviParams(u2.NaviParams params);
    void simTickCountIncrease();
    boolean setDayNight(boolean night);
    void selectRoute(long routeId);
    void setStartRoute(p3.NaviRoute route);
    String getRouteDescription(long routeId);

    p3.NaviRoute getRoute();

    boolean isRouteReady(long routeId);

    int getRecentlyPassedIndex();

    List<Long> getRouteIdList();

    o3.NaviFlag getNaviFlag();

    int getRouteScore(long routeId);

    int getRouteCount(long routeId);

    void setElectriEyesPictureEnable(boolean enable);

    int getRouteIndex(long routeId);

    int getRouteLevel(long routeId);

    void setNaviOption(NaviOption option);

    void setCrossingEnlargePictureEnable(boolean enable);

    void setKeDaXunFei(boolean enable);

    String getRouteName(long routeId);

    /**
     * Holds one match result per route ID; getMatchResult asks for a single route's entry.
     */
    HashMap<Long, w2.MatchResult> getRouteMap();

    w2.MatchResult getMatchResult(long routeId);

    /**
     * Returns void, so any computed segment can come back only through the int[] argument or
     * through engine state.
     */
    void calcRouteSegment(LatLng start, LatLng end, int index, double offset, int[] result);

    void refreshRoute();

    String decodeData(byte[] data, long routeId);

    p3.NaviRoute getPlannedRoute();

    String getRouteMeta(long routeId);

    void resetRoute();

    boolean isMutiRouteVersion();

    boolean isLocating();

    void SwitchToRoadType(int roadType, int reason);

    void setRouteStep(p3.NaviRoute route, int step);

    void setDeviceId(String deviceId);

    RouteSnapshot getRouteSnapshot(long routeId);

    RGGPSPoint_t getGpsPoint(long routeId);

    int getRouteProgress(long routeId);

    void setDefaultRouteDownloader(com.didi.navi.outer.json.RouteDownloader downloader);

    com.didi.navi.outer.json.RouteDownloader getRouteDownloader();

    p3.NaviRoute getCurrentRoute();

    void closeCurrentMJO();

    y9.MatchedRouteInfo getMatchedRouteInfo();

    void setNaviTag(String tag);

    void setAutoReroute(boolean enable);

    long getCurrentRouteId();

    boolean isOnRoute(p3.NaviRoute route, boolean strict, int index);

    void setNeedIncreasePlayPriority(boolean need);

    void setNGVoicePlayMode(int mode);

    String getNGVoiceContent(int type);

    void setTrafficDialogState(long routeId, boolean shown);

    int getRouteStep(long routeId, int index);

    void setVoiceAssistantState(int state);

    navi.sdk.callback.RouteMatch.RouteMatchInfo getRouteSegment(long routeId);

    void setSimulationEnabled(boolean enable);

    void setNaviMode(int mode);

    /**
     * Returns an int and also takes two int arrays; the arrays are the only other way values can
     * come back to the caller.
     */
    int queryRouteIndex(long routeId, int index, int[] outIndex, int[] outOffset);

    void setMatchedRoute(y9.MatchedRoute route);

    String getRouteTag(long routeId);

    void setMp3PkgDirName(String dirName);

    String getNaviContext();

    void setDidiDriverPhoneNumber(String phoneNumber);

    void setSimTickCountCallBack(boolean enable);

    String getRouteStatusText(long routeId);

    void setOverSpeedListener(navi.sdk.callback.OverSpeedListener listener);

    /**
     * setCallback below takes the same listener type, so the engine has two entry points for a
     * NavListener.
     */
    void setNavListener(navi.sdk.callback.NavListener listener);

    Context getContext();

    void setDidiOrder(navi.sdk.callback.OrderInfo order);

    void setPassPointNavMode(int mode);

    List<RouteSnapshot> getRoutes();

    void releaseVoice();

    void arriveDestination();

    int getDistance(LatLng from, LatLng to);

    ArrayList<z9.RouteGuide> getRouteGuides();

    String getStatusText();

    void onLocationChanged(navi.sdk.callback.LocationInfo location, int error, String reason);

    int getLaneIndex(int index);

    @Nullable ba.TrafficInfo getRemainTrafficInfo(int index);

    float getTurnDistancePercent();

    void stopNavi();

    void startNavi();

    void sendActionToNG(int action);

    long getRemainDistance();

    void setDynamicRouteState(boolean state);

    void onDestroy();

    void setCallback(navi.sdk.callback.NavListener listener);

    b3.NaviData.NaviInfo getStartNaviInfo();

    int getStepIndex(int index);

    List<b3.NaviData.RouteSegment> getRouteSegments(long routeId);

    b3.NaviData.NaviInfo getNaviInfo();

    long getRouteDuration(long routeId);

    void pauseRouteUpdate();

    int getCurrentIndex();

    void setWayPoints(List<com.didi.navi.outer.json.RouteData.WayPoint> wayPoints);

    /**
     * The key must not be null and the result may be null; cacheOnly is passed with each lookup.
     */
    @Nullable com.didi.hawiinav.core.enlarge.EnlargeProvider.EnlargePicture getEnlargePicture(@NonNull String key,
            boolean cacheOnly);

    void setDebug(boolean debug);

    void setRoutes(List<com.didi.navi.outer.json.RouteInfo> routes);

    void updateRoute(com.didi.navi.outer.json.RouteInfo route, long routeId);

    String getStateText();

    List<b3.NaviData.RouteSectionInfo> getRouteSections(long routeId);

    void setRouteDownloader(com.didi.navi.outer.json.RouteDownloader downloader);

    b3.NaviData.BoundsInfo calcBounds(LatLng first, LatLng second, LatLng third, LatLng fourth);

    void setTrafficEnabled(boolean enable);

    b3.NaviData.RouteEndInfo getRouteEndInfo();

    void setTrafficEvents(List<TrafficEventRoutePoint> events);

    boolean isNavigating();

    void setRouteTags(long routeId, List<RouteTagKey> tags);

    void clearRouteCache();

    void setTtsListener(navi.sdk.callback.TtsListener listener);

    void setMapMode(int mode);

    void setRouteListener(navi.sdk.callback.RouteListener listener);

    /**
     * Selection here is by snapshot object, while selectRoute and setRouteEnabled identify a route
     * by its ID.
     */
    void setRouteSelected(RouteSnapshot route, boolean selected);

    void setCarEngine(com.didi.hawiinav.core.engine.car.CarEngine engine);

    b3.NaviData.RouteDetail getRouteDetail(long routeId);

    void setRouteIndices(int[] indices);

    int indexOfRoute(p3.NaviRoute route);

    void setRouteVisible(boolean visible);

    List<LatLng> getRoutePoints();

    long getNaviDestinationId();

    long getRemainTime();

    long getNaviTime();

    /**
     * Describes each end of the section both as an index with an offset and as a coordinate, and
     * returns void, so results can only come back through the int[] argument or through engine
     * state.
     */
    void calcSectionPoints(int startIndex, double startOffset, LatLng start, int endIndex, double endOffset,
            LatLng end, int[] result);
}
