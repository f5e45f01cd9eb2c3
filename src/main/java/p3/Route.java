/*
 * Holds one computed route: its fixed time, distance and point list, plus mutable display data
 * such as traffic segments, tolls, labels and toast texts. Pass points are tracked in two places:
 * the passPoints list and the PassPointState created in the constructor, whose map is keyed by
 * each point's pointIndex and whose currentIndex records progress, with -1 meaning none reached.
 * Adding, clearing and arriving at pass points update both, and arriveNextPassPoint moves
 * currentIndex through each pass point and then to the destination. Traffic segments feed
 * buildLineStatus and getStartPoints, and equality compares only geometry and summary values.
 */
package p3;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.core.model.DriverYawReason;
import com.didi.navi.outer.navigation.DriverDistanceInfo;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class Route implements stream.StreamSerializable {

    /**
     * Status codes returned by arriveNextPassPoint.
     */
    public static final int STATUS_INVALID = 0;
    public static final int STATUS_DESTINATION_ARRIVED = 1;
    public static final int STATUS_PASSPOINT_ARRIVED = 2;
    public static final int TRAFFIC_LIGHT = 0;
    public static final int TRAFFIC_HEAVY = 1;
    public static final int TRAFFIC_BLOCK = 2;
    public static final int TRAFFIC_NONE = 3;
    public static final int TRAFFIC_DARK_RED = 4;
    public static final String TRAFFIC_PLACE_HOLDER = "future_traffic_tag_expect_time";
    public String trafficText;
    public final int code;
    public int type;
    public List<PassPoint> passPoints;
    public List<LatLng> lights;
    public int lightCnt;
    public String distanceInfo;
    public String routeName;
    public String tollText;
    public LatLng tollPos;
    public String tollChargePrice;
    public final int distance;
    public final int time;
    public final ArrayList<LatLng> points;
    public List<RouteSectionWithName> roadnames;

    public int trafficRatio;
    public int routeDuration;
    public LatLng innerRoutePos;
    public String innerRouteValue;
    public String routeLabel;
    public int tollCount;

    /**
     * Created once from this route in the constructor and never replaced, so clearPassPoints
     * resets it in place instead of building a new one.
     */
    @NonNull
    public final PassPointState passPointState;
    public List<RouteIntersectionInfo> routeIntersectionInfo;
    @Nullable
    public DriverYawReason driverYawReason;

    public DriverDistanceInfo driverDistanceInfo;


    public static final int ROUTE_TYPE_CAR = 1;

    public static final int ROUTE_TYPE_WALK = 2;


    public RouteSection getStartSection() {
        return startSection;
    }

    public RouteSection getEndSection() {
        return endSection;
    }

    /**
     * Only time and distance come from the caller. Every collection starts empty, and markers such
     * as hideIndex, passIndex, trafficOverview and trafficRatio start at -1. passPointState is
     * created last, after every other field has been set.
     */
    public Route(int time, int distance) {
        // A new route always starts with code 101 and type ROUTE_TYPE_CAR.
        code = 101;
        type = ROUTE_TYPE_CAR;
        passPoints = new ArrayList<>();
        lights = new ArrayList<>();
        lightCnt = 0;
        distanceInfo = "";
        points = new ArrayList<>();
        roadnames = new ArrayList<>();
        fishboneRoadnames = new HashSet<>();
        isShowLight = false;
        trafficIndexList = new ArrayList<>();
        tollList = new ArrayList<>();
        tollPrices = new ArrayList<>();
        hideIndex = -1;
        destinationPoint = null;

        circleFillCorlor = 0;
        circleStrokeColor = 0;
        trafficOverview = -1;
        bTrafficRoute = false;
        this.isLocal = false;
        traffics = new ArrayList<>();

        passIndex = -1;
        trafficText = "";
        trafficRatio = -1;
        tollCount = 0;
        routeIntersectionInfo = new ArrayList<>();
        driverDistanceInfo = new DriverDistanceInfo();
        this.time = time;
        this.distance = distance;
        passPointState = new PassPointState(this);
    }


    public RouteInfo dynamicInfo;
    public long dynamicETA;

    public byte[] rgdata;
    public byte[] extendData;
    public byte[] event;
    public byte[] oradata;

    public String args;
    public int ret_code = 0;
    public String routeTag;
    public String futureTrafficTag;
    public String futureTrafficToast;
    public LatLng futureTrafficPos;
    public String futureTrafficTagETA;
    public boolean isCharge;

    public int circleFillCorlor;

    public int circleStrokeColor;
    public List<LatLng> tollList;
    public ArrayList<Long> tollPrices;

    public boolean bTrafficRoute;
    public boolean isLocal;
    public int etaTimeSecond;
    public long routeParseTime;
    public int ngPackStrategy;

    public int hitRestrictType = 0;

    public ArrayList<traffic.TrafficSegment> traffics;

    public ArrayList<guide.ToastInfo> toastInfoList;
    public ArrayList<guide.ToastInfo> toastList;

    public Object userData;
    @Nullable
    public ArrayList<ClickBlockBubbleParam> blockInfos;
    @Nullable
    public ArrayList<ReasonForUnreasonableRouteIconParam> reasonInfos;
    @Nullable
    public guide.PageGuidePicInfo pageGuidePicInfo;

    /**
     * Inner (non-static) class, so each instance is bound to an enclosing Route and must be
     * created through one, as in route.new RouteInfo().
     */
    public class RouteInfo {
        public String pre_routeid;
        public int route_type;
        public int valid_distance;
        public int valid_time;
    }

    public int getTrafficRatio() {
        return trafficRatio;
    }

    // Stored as a percentage
    public void setTrafficRatio(double ratio) {
        // The cast truncates toward zero, so a ratio of 0.456 gives 45, not 46.
        trafficRatio = (int) (ratio * 100.0);
    }


    public Collection<RouteSectionWithName> fishboneRoadnames;
    public boolean isShowLight;
    public ArrayList<Integer> trafficIndexList;
    public int hideIndex;
    public LatLng destinationPoint;

    public int trafficOverview;
    public RouteSection startSection;
    public RouteSection endSection;

    public int passIndex;

    public routedata.RouteCache cache;

    public String getRouteLabel() {
        return routeLabel;
    }

    public int getTollCount() {
        return tollCount;
    }

    public void setTollCount(int tollCount) {
        this.tollCount = tollCount;
    }

    public void setRouteLabel(String label) {
        routeLabel = label;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getTollText() {
        return tollText;
    }

    public void setTrafficText(String text) {
        trafficText = text;

    }

    public String getTrafficText() {
        return trafficText;
    }

    /**
     * A null point is ignored. Otherwise the point is appended, and its info is stored under its
     * pointIndex with timeBefore multiplied by 60. A second point with the same pointIndex
     * replaces the earlier map entry while both stay in the list.
     */
    public void addPassPoint(PassPoint passPoint, int timeBefore, int distance) {
        if (passPoint == null) {
            return;
        }
        passPoints.add(passPoint);
        passPointState.passPointInfos
                .put(passPoint.pointIndex, new PassPointState.PassPointInfo(passPoint.pointIndex, timeBefore * 60, distance));
    }

    /**
     * Unlike addPassPoint, every entry records the whole route's time * 60 and distance instead of
     * per-point values. The list takes the collection as given, nulls included, but null entries
     * get no map entry, so the list and the map can differ in size.
     */
    public void addPassPoints(Collection<PassPoint> passPoints) {
        if (passPoints == null) {
            return;
        }
        this.passPoints.addAll(passPoints);

        for (PassPoint passPoint : passPoints) {
            if (passPoint == null) {
                continue;
            }
            passPointState.passPointInfos
                    .put(passPoint.pointIndex, new PassPointState.PassPointInfo(passPoint.pointIndex, time * 60, distance));
        }
    }

    public void setTollText(String text) {
        tollText = text;
    }

    /**
     * Only the list is swapped. passPointState keeps its entries and currentIndex, so callers must
     * keep the two consistent themselves.
     */
    public void setPassPoints(List<PassPoint> passPoints) {
        this.passPoints = passPoints;
    }

    @NonNull
    public List<PassPoint> getPassPoints() {
        return passPoints;
    }

    @NonNull
    public PassPointState getPassPointState() {
        return passPointState;
    }

    public void setPassIndex(int index) {
        passIndex = index;
    }

    public int getPassIndex() {
        return passIndex;
    }

    public void setRouteDuration(int duration) {
        routeDuration = duration;
    }

    public int getRouteDuration() {
        return routeDuration;
    }

    /**
     * Clears the list and resets the state together, so neither keeps entries for points the other
     * no longer holds.
     */
    public void clearPassPoints() {
        passPoints.clear();
        passPointState.reset();
    }

    public int getPassPointCount() {
        return passPoints.size();
    }

    public int getCurrentPassIndex() {
        return passPointState.currentIndex;
    }

    /**
     * Returns -1 while no pass point has been reached, and the route's last point index once the
     * destination has been reached.
     */
    public int getPassPointCoorIndex() {
        if (passPointState.currentIndex == -1) {
            return -1;
        }
        // currentIndex equal to passPoints.size() is the destination state that
        // arriveNextPassPoint sets after the last pass point.
        if (passPointState.currentIndex >= passPoints.size()) {
            return points.size() - 1;
        }
        // For example, currentIndex 1 returns passPoints.get(1).coorIndex, which is a position in
        // points.
        return passPoints.get(passPointState.currentIndex).coorIndex;
    }

    // Advances to the next pass point, or to the destination after the last one
    public int arriveNextPassPoint() {
        // With two pass points, currentIndex going from -1 to 0 and from 0 to 1 returns
        // STATUS_PASSPOINT_ARRIVED, and going from 1 to 2 returns STATUS_DESTINATION_ARRIVED. Any
        // further call logs and returns STATUS_INVALID without changing the index.
        if (passPointState.currentIndex + 1 < passPoints.size()) {
            passPointState.currentIndex++;
            // Both GPS arguments are passed as Integer.MIN_VALUE.
            passPointState.updatePassPoint(passPointState.currentIndex, Integer.MIN_VALUE, Integer.MIN_VALUE);
            return STATUS_PASSPOINT_ARRIVED;
        }
        if (passPointState.currentIndex + 1 == passPoints.size()) {
            passPointState.currentIndex++;
            passPointState.updateArrival(Integer.MIN_VALUE, Integer.MIN_VALUE);
            return STATUS_DESTINATION_ARRIVED;
        }
        HWLog.log(1, "Route",
                "can't set passpoint because " + passPointState.currentIndex + ", while passpoint.size="
                + passPoints.size());
        return STATUS_INVALID;
    }

    /**
     * Only indices beyond the current pass index are forwarded. For example, with currentIndex 0,
     * gpsIndex 0 returns false without calling updatePassPoint, while gpsIndex 1 delegates and
     * returns its result.
     */
    public boolean checkPassPoint(int gpsIndex, int gpsPcc, int gpsRestDistance) {
        if (gpsIndex > getCurrentPassIndex()) {
            return passPointState.updatePassPoint(gpsIndex, gpsPcc, gpsRestDistance);
        }
        return false;
    }

    /**
     * Delegates with no index filter, unlike checkPassPoint.
     */
    public boolean checkArrived(int gpsIndex, int gpsRestDistance) {
        return passPointState.updateArrival(gpsIndex, gpsRestDistance);
    }

    public void setPassPointIndex(int index) {
        passPointState.selectPassPoint(index);
    }

    /**
     * An out-of-range index returns null instead of throwing.
     */
    public PassPoint getPassPoint(int index) {
        if (index < 0 || index >= passPoints.size()) {
            return null;
        }
        return passPoints.get(index);
    }

    /**
     * passPointState.refresh() runs after the assignment. setEndSection below triggers no refresh.
     */
    public void setStartSection(RouteSection section) {
        startSection = section;
        passPointState.refresh();
    }

    public void setEndSection(RouteSection section) {
        endSection = section;
    }


    @Override
    public void write(final DataOutputStream out) throws Exception {
    }

    @Override
    public void read(final DataInputStream in) throws Exception {

    }

    public void readExtended(final DataInputStream in, boolean flag) throws Exception {
    }

    /**
     * Searches toastList (not toastInfoList) and returns the info of the first entry whose kind
     * matches. It returns null when the list is null, empty or has no match.
     */
    @Nullable
    public String getToastInfo(int kind) {
        if (toastList != null && toastList.size() > 0) {
            for (guide.ToastInfo toastInfo : toastList) {
                if (toastInfo.kind == kind) {
                    return toastInfo.info;
                }
            }
        }
        return null;
    }

    /**
     * Runs when the garbage collector finalizes the route. super.finalize() is called whether or
     * not the cache was released.
     */
    @Override
    public void finalize() throws Throwable {

        // The cache is released and the field cleared only while NavConfig.isChangeRouteParseGc is
        // false. When it is true, the cache is left untouched.
        if (!com.didi.hawiinav.common.utils.NavConfig.isChangeRouteParseGc) {
            if (cache != null) {
                cache.release();
                cache = null;
            }
        }
        super.finalize();
    }

    public void setCache(routedata.RouteCache cache) {
        this.cache = cache;
    }

    public routedata.RouteCache getCache() {
        return cache;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public Object getUserData() {
        return userData;
    }

    /**
     * Returns one start point per traffic segment, in segment order, as a newly built list.
     */
    @Deprecated
    public ArrayList<LatLng> getStartPoints() {
        ArrayList<LatLng> trafficStartPoints = new ArrayList<>();
        for (traffic.TrafficSegment segment : traffics) {
            trafficStartPoints.add(segment.startPoint);
        }
        return trafficStartPoints;
    }

    /**
     * A non-Route argument falls back to Object's identity comparison. Two routes are equal when
     * type, distance, time, distanceInfo, both sections and every point match in order. code, pass
     * points, traffic data and labels are not compared.
     */
    @Override
    public boolean equals(final Object obj) {
        if ((obj == null) || !(obj instanceof Route)) {
            return super.equals(obj);
        }
        Route other = (Route) obj;
        boolean ret = other.type == type && other.distance == distance
                && com.didi.hawaii.utils.ObjectUtils.isEqual(other.distanceInfo,
                distanceInfo)
                && com.didi.hawaii.utils.ObjectUtils.isEqual(other.endSection,
                endSection)
                && com.didi.hawaii.utils.ObjectUtils.isEqual(other.startSection,
                startSection) && other.time == time
                && other.points.size() == points.size();
        // The sizes were already checked to be equal, so index i is valid in both lists.
        if (ret) {
            for (int i = 0; i < other.points.size(); i++) {
                ret = com.didi.hawaii.utils.ObjectUtils.isEqual(other.points.get(i),
                        points.get(i));
                if (!ret) {
                    return false;
                }
            }
        }
        return ret;
    }

    /**
     * Returns null when there are no traffic segments. Otherwise it adds one item per segment, in
     * order, carrying the coordinate range, the begin and end shape offset ratios and the status.
     */
    public LineStatus buildLineStatus() {
        if (traffics == null || traffics.isEmpty()) {
            return null;
        }
        LineStatus lineStatus = new LineStatus();
        for (traffic.TrafficSegment trafficSegment : traffics) {
            lineStatus.items
                    .add(new LineStatus.Item(trafficSegment.coorStart, trafficSegment.coorEnd, trafficSegment.beginShapeOffRatio,
                            trafficSegment.endShapeOffRatio, trafficSegment.status));
        }
        return lineStatus;
    }

    @Override
    public String toString() {
        // Shows only the future-traffic fields, not geometry or summary values.
        return "Route{futureTrafficTag='" + futureTrafficTag + "', futureTrafficPos=" + futureTrafficPos
                + ", futureTrafficTagETA='" + futureTrafficTagETA + "', futureTrafficToast='" + futureTrafficToast
                + "'}";
    }
}
