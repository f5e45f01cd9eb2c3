/*
 * Declares a navigation-engine contract of route, voice, map-display, sensor and version
 * operations, most per-route members keyed by a long route id. Several members share names with
 * calls MultiRouteMarkerManager makes on its NaviEngine: getRouteScore, getRouteTag,
 * getRouteIndex, getNextRouteId, getRouteCount, getRouteSize, getRouteSectionList, isRouteCharged
 * and getRoutes. Several others take caller-supplied int arrays instead of returning values.
 */
package j3;

import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.hawiinav.swig.RGTemporaryVoiceTypeEnum;
import com.didi.hawiinav.swig.RGTemporaryVoice_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.RouteTagKey;
import route.NavRoute;
import routematch.RouteMatching.RouteMatchInfo;

import java.util.List;

public interface NaviGuidance {
   /**
    * Data is passed as an int type code together with a String payload.
    */
   void navPushData(int type, String data);

   void setMapMode(int mode);

   void setRouteTags(long routeId, List<RouteTagKey> tags);

   void setVoiceAssistantState(int state);

   /**
    * Takes a slice of a byte buffer, given by offset and length, tagged with a type code.
    */
   void feedSensorData(byte[] data, int offset, int length, int type);

   void setRouteAt(NavRoute route, int index);

   /**
    * Returns NaviRoute elements, the same element type MultiRouteMarkerManager iterates when
    * building route bubbles.
    */
   List<NaviRoute> getRoutes();

   void setSimTickCountCallBack(boolean enabled);

   void setTrafficDialogState(long routeId, boolean shown);

   void setMapZoom(int zoom);

   boolean setDayNight(boolean night);

   boolean playMannalVoice();

   boolean isRouteCharged(long routeId);

   /**
    * Returns void and takes a caller-supplied int array; updateRouteSegment, fillRouteArray and
    * queryRouteSegments take int arrays in the same way.
    */
   void calcRouteSegment(LatLng start, LatLng end, int index, double distance, int[] result);

   RGGPSPoint_t getGpsPoint(long routeId);

   void refreshRoute();

   long getCurrentRouteId();

   List<Long> getAllRouteIds();

   String getSdkVersion();

   int getRouteDurationMinutes(long routeId);

   routeinfo.RouteInfo.RouteOptions getRouteOptions();

   void setNGVoicePlayMode(int mode);

   void setMp3PkgDirName(String dirName);

   boolean isNavigating();

   void setDynamicRouteState(boolean enabled);

   String getNavVersion();

   void setDebugMode(boolean debug);

   void playTemporaryVoice(RGTemporaryVoice_t voice);

   List<routeinfo.RouteInfo.RouteSegment> getRouteSegments(long routeId);

   int getRouteSize(long routeId);

   void sendActionToNG(int action);

   float getTurnDistancePercent();

   void setSpeedLimit(int speedLimit);

   void setRouteFocus(long routeId, boolean focused, boolean animate);

   String getRouteTag(long routeId);

   int getCurrentIndex();

   void simTickCountIncrease();

   void setRouteVisible(boolean visible);

   int calcDistance(LatLng from, LatLng to);

   void closeCurrentMJO();

   String getNGVoiceContent(int type);

   int getStepIndex(int index);

   /**
    * In MultiRouteMarkerManager, the NaviEngine call of this name selects the bubble type, and
    * only a score of 2 leads to a posted bubble.
    */
   int getRouteScore(long routeId);

   void updateRouteSegment(int startIndex, double startOffset, LatLng startPoint, int endIndex, double endOffset, LatLng endPoint, int[] result);

   void playTemporaryVoiceType(RGTemporaryVoiceTypeEnum type);

   void fillRouteArray(long routeId, int[] values);

   String getRouteName(long routeId);

   void setRouteFollow(boolean follow);

   traffic.RemainTrafficInfo getRemainTrafficInfo(int index);

   boolean isRouteReady();

   routeinfo.RouteInfo.NaviInfo getCurrentRouteInfo();

   void setTrafficPoints(long routeId, List<TrafficEventRoutePoint> points);

   void setVoiceVolume(int volume);

   int getRouteCount(long routeId);

   String getRouteSummary(long routeId);

   String getRouteDescription(long routeId);

   void setJsonRoutes(List<com.didi.navi.outer.json.JsonRoutes.JsonRoute> routes);

   routeinfo.RouteInfo.RouteBounds calcBounds(LatLng first, LatLng second, LatLng third, LatLng fourth);

   RouteMatchInfo getRouteMatchInfo(long routeId);

   NaviRoute getRoute(long routeId);

   List<routeinfo.RouteInfo.RouteSection> getRouteSectionList(long routeId);

   void clearRoutes();

   int queryRouteSegments(long routeId, int index, int[] first, int[] second);

   int getRouteIndex(long routeId);

   int getSegmentCount(long routeId, int index);

   boolean isRouteOpen(long routeId, int index);

   long getStartTime();

   String getVersion();

   /**
    * Unlike most per-route members, this one is keyed by a String id rather than a long, with a
    * boolean night flag.
    */
   com.didi.hawiinav.core.enlarge.EnlargeMap.EnlargeInfo getEnlargedRouteInfo(String id, boolean night);

   int getVoiceIndex(int index);

   /**
    * MultiRouteMarkerManager subtracts the result of the NaviEngine call of this name as a
    * distance offset between routes.
    */
   long getNextRouteId(long routeId);

   List<LatLng> getRoutePoints();

   String getRouteLabelText(long routeId);

   matching.MatchedRouteInfo getMatchedRouteInfo();

   long getFocusRouteId();

   routeinfo.RouteInfo.NaviInfo getNaviInfo();

   routeinfo.RouteInfo.RouteDetail getRouteDetail(long routeId);
}
