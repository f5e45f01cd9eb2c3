/*
 * Adapts one RouteData to the NavigationPlan interface so callers can read its geometry, sections,
 * way points, traffic, toll and timing data. Most getters return null, 0, -1 or an empty string
 * when the wrapped route is null. Single-point getters usually build a new LatLng from the route's
 * value. An optional RouteProxy, set through setRouteProxy, takes over route points and way points
 * while a non-empty id is configured in NavConfig. The route key, the strategy and an extras map
 * live on the descriptor itself and are filled through setters after construction.
 */
package navplan;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.TextUtil;
import com.didi.hawiinav.core.engine.car.CarRouteData;
import com.didi.hawiinav.swig.SWIGTYPE_p_void;
import com.didi.hawiinav.v2.request.params.RouteStrategy;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.outer.navigation.FutureTrafficDescriptor;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import navapi.NavigationPlan;
import navapi.RouteProxy;
import navapi.RouteSections;
import navconfig.NavConfig;
import navguide.PageGuidePicInfo;
import navguide.ToastInfo;
import navroute.PassPlace;
import navroute.RouteData;
import navroute.SectionData;
import navtraffic.TrafficStatusItem;

public class NavigationPlanDescriptor implements NavigationPlan {

    /**
     * Fixed at construction and allowed to be null, which is why most getters check it first.
     */
    public final RouteData route;

    /**
     * Not derived from the route; it stays null until setRouteKey is called.
     */
    public String routeKey;

    public RouteStrategy routeStrategy;

    /**
     * Backing map for putExtra and getExtra.
     */
    public Map<String, Object> extras = new HashMap<>();


    /**
     * Takes effect only in getRoutePoints and getWayPoints, and only while NavConfig.DidiTraverId
     * is non-empty; every other getter reads the route directly.
     */
    public RouteProxy routeProxy = null;

    /**
     * @return 路线标识
     */
    @Override
    public String getRouteId() {
        if (route == null) {
            return null;
        }
        return route.getRouteName();
    }

    /**
     * 返回转换为坐标类型的经纬度列表,若经纬度列表为null,则返回null
     */
    @Override
    public List<LatLng> getRoutePoints() {
        // Both conditions are needed: a proxy is ignored while the configured id is empty, and the
        // local route data is used instead.
        if (routeProxy != null && !TextUtil.isEmpty(NavConfig.DidiTraverId)) {
            HWLog.log("hw", "NavigationPlanDescriptor getRoutePoints proxy");
            return routeProxy.getRoutePoints();
        }
        if (route == null) {
            return null;
        }
        ArrayList<LatLng> points = route.points;
        if (points == null) {
            return null;
        }
        // An empty point list is reported as null, the same as a missing list, so callers need
        // only a null check.
        int size = points.size();
        if (size == 0) {
            return null;
        }
        List<LatLng> latLngList = new ArrayList<>(size);
        LatLng latlng = null;
        // Null entries are skipped, so the result can be shorter than route.points. Each kept
        // point is copied, so caller edits never reach the route.
        for (int i = 0; i < size; i++) {
            latlng = points.get(i);
            if (latlng != null) {
                latLngList.add(new LatLng(latlng));
            }

        }
        return latLngList;
    }

    @Override
    public RouteSections.SectionInfo getFirstSectionInfo() {
        if (route == null) {
            return null;
        }
        // The wrapper maps a null first section to -1 indexes and isValid false instead of
        // failing.
        return new RouteSectionWrapper(route.getSectionData().getFirstSection());
    }

    /**
     * 耗时
     */
    @Override
    public int getTime() {
        if (route == null) {
            HWLog.log("navsdk", "getTime route==null");
            return 0;
        }
        // For car route data the stored time is multiplied by 60; a stored time of 12 returns 720.
        // Any other user data, or none, returns the stored value unchanged.
        if (route.getUserData() != null && route.getUserData() instanceof CarRouteData) {
            HWLog.log("navsdk", "getTime:" + route.time * 60);
            return route.time * 60;
        }
        HWLog.log("navsdk", "getTime:" + route.time);
        return route.time;
    }

    /**
     * 距离
     */
    @Override
    public long getDistance() {
        if (route == null) {
            HWLog.log("navsdk", "getDistance route==null");
            return 0;
        }
        HWLog.log("navsdk", "getDistance:" + route.distance);
        return route.distance;
    }

    @Override
    public int getHitRestrictType() {
        if (route == null) {
            return 0;
        }
        return route.hitRestrictType;
    }

    @Override
    public int getPassIndex() {
        if (route == null) {
            return 0;
        }
        return route.getPassIndex();
    }

    /**
     * 途径点
     */
    @Override
    public List<NavigationNodeDescriptor> getWayPoints() {
        if (routeProxy != null && !TextUtil.isEmpty(NavConfig.DidiTraverId)) {
            HWLog.log("hw", "NavigationPlanDescriptor getWayPoints proxy");
            return routeProxy.getWayPoints();
        }
        if (route == null) {
            return null;
        }
        // A route with no pass points yields null rather than an empty list.
        int nSize = route.getPassPointCount();
        if (nSize <= 0) {
            return null;
        }
        ArrayList<LatLng> points = route.points;
        if (points == null) {
            return null;
        }
        if (points.size() == 0) {
            return null;
        }
        List<NavigationNodeDescriptor> wayPointList = new ArrayList<>();
        for (int i = 0; i < nSize; i++) {
            PassPlace passplace = route.getPassPoint(i);
            // A pass place is kept only when it is non-null, its pointIndex is non-negative and
            // its coorIndex lies inside the point list. With 50 points, coorIndex 50 is dropped
            // and logged.
            if (passplace != null && passplace.pointIndex >= 0 && passplace.coorIndex < points.size() && passplace.coorIndex >= 0) {
                NavigationNodeDescriptor descriptor = new NavigationNodeDescriptor();
                descriptor.coorIndex = passplace.coorIndex;
                // coorIndex selects the target coordinate from the route's own polyline, not from
                // the pass place.
                descriptor.targetPoint = new LatLng(points.get(passplace.coorIndex));
                // Holds the position in the route's pass list, not in the returned list, so the
                // indexes skip any entries that were dropped.
                descriptor.passPointIndex = i;
                // Every pass point at or before the arrived index is marked as arrived; an arrived
                // index of -1 marks none.
                if (i <= route.getArrivedPassIndex()) {
                    descriptor.hasArrived = true;
                }
                descriptor.poiLatLng = passplace.poiLatlng;
                descriptor.poiName = passplace.name;
                descriptor.poiUID = passplace.uid;
                descriptor.address = passplace.addr;
                wayPointList.add(descriptor);
            } else {
                if (passplace != null) {
                    HWLog.log("navpass", "passplace in=" + passplace.pointIndex + ",coor=" + passplace.coorIndex);
                } else {
                    HWLog.log("navpass", "navpass null");
                }
            }
        }
        return wayPointList;
    }

    /**
     * Adapts SectionData.Section to SectionInfo. A null section gives -1 for the start index, end
     * index and status, and false for isValid.
     */
    public static class RouteSectionWrapper implements RouteSections.SectionInfo {

        public SectionData.Section info;

        public RouteSectionWrapper(SectionData.Section info) {
            this.info = info;
        }

        @Override

        public int getStartIndex() {
            return info != null ? info.getStartIndex() : -1;
        }

        @Override

        public int getEndIndex() {
            return info != null ? info.getEndIndex() : -1;
        }

        @Override

        public boolean isValid() {
            return info != null && info.isValid();
        }

        @Override

        public int getStatus() {
            return info != null ? info.getStatus() : -1;
        }
    }


    /**
     * 区段数据
     */
    @Override
    public RouteSections.SectionInfo getSectionInfo(int i) {
        if (route == null) {
            return null;
        }
        // The index is passed straight to the section data; a null section it returns becomes an
        // invalid wrapper.
        return new RouteSectionWrapper(route.getSectionData().getSection(i));
    }

    @Override
    public long getNativeRouteHandle() {
        // Reads the raw native address behind the route cache's SWIG pointer by wrapping it in
        // NativePointerWrapper.
        return NativePointerWrapper.getHandle(new NativePointerWrapper(route.getCache().getPointer()));
    }

    /**
     * 路线详细信息
     */
    public NavigationPlanDescriptor(RouteData route) {
        this.route = route;
    }

    /**
     * 获取路线详细tag
     */
    @Override
    public String getRouteTag() {
        if (route == null) {
            return null;
        }
        return route.routeTag;
    }

    @Override
    public byte[] getTrafficEvent() {
        if (route == null) {
            return null;
        }
        return route.event;
    }

    @Override
    public List<TrafficStatusItem> getTrafficStatus() {
        if (route == null) {
            return null;
        }
        return route.traffics;
    }

    @Override
    public String getRouteKey() {
        return routeKey;
    }

    @Override
    public void setRouteProxy(RouteProxy routeProxy) {
        // The logged flag is true when the proxy is being cleared.
        HWLog.log("hw", "NavigationPlanDescriptor setRouteProxy proxy:" + (routeProxy == null));
        this.routeProxy = routeProxy;
    }

    @Override
    public boolean hasRouteProxy() {
        return routeProxy != null;
    }

    @Override
    public LatLng getStartPoint() {
        // Returns a copy of the start section's point, so changes made by the caller do not affect
        // the route.
        if (route == null || route.getStartSection() == null) {
            return null;
        } else {
            return new LatLng(route.getStartSection().point);
        }
    }

    /**
     * 免费路线,收费路线
     */
    @Override
    public boolean isCharge() {
        if (route == null) {
            return false;
        }

        return route.isCharge;
    }

    @Override
    public String getInnerRouteValue() {
        if (route == null) {
            return null;
        }
        // Returns the field as stored; a null field gives null, just as a missing route does.
        String road = route.innerRouteValue;
        if (road != null) {
            return road;
        }
        return null;
    }

    /**
     * 起点坐标获取
     */
    @Override
    public ArrayList<LatLng> getStartPoints() {
        if (route == null) {
            return null;
        }
        return route.getStartPoints();
    }

    @Override
    public int getLightStartIndex() {
        throw new RuntimeException();
    }

    @Override

    public List<String> getLightIndexes() {
        throw new RuntimeException();
    }

    @Override
    public int getSectionIndex(int i) {
        throw new RuntimeException();
    }

    /**
     * Returns the route's own list, not a copy.
     */
    @Override
    public ArrayList<Integer> getTrafficIndexList() {
        return route.trafficIndexList;
    }

    @Override
    public LatLng getEndPoint() {
        // Same copying rule as getStartPoint, applied to the end section.
        if (route != null && route.getEndSection() != null) {
            return new LatLng(route.getEndSection().point);
        }
        return null;
    }

    /**
     * 红绿灯个数
     */
    @Override
    public int getLightCount() {
        if (route == null) {
            return 0;
        }
        return route.lightCnt;
    }

    @Override
    public int getTollCount() {
        return 0;
    }

    /**
     * 收费站位置
     */
    @Override
    public LatLng getTollPos() {
        if (route == null) {
            return null;
        }
        // Copies the toll position so the caller cannot change the route's value.
        if (route.tollPos != null) {
            return new LatLng(route.tollPos);
        } else {
            return null;
        }
    }

    /**
     * 获取关键路名
     */
    public String getKeyRoadName() {
        // Returns an empty string rather than null when there is no route, unlike most getters
        // here.
        if (route == null) {
            HWLog.log("navsdk", "keyRoadName route==null");
            return "";
        }
        return route.getKeyRoadName();
    }

    @Override
    public String getDistanceInfo() {
        if (route == null) {
            return null;
        }

        return route.distanceInfo;
    }

    @Override
    public String getAvoidEventId() {
        if (route == null) {
            return null;
        }
        return route.getRouteLabel();
    }

    /**
     * 获取额外属性
     */
    @Override
    public byte[] getExtendData() {
        if (route == null) {
            return null;
        } else {
            return route.extendData;
        }
    }

    @Override
    public String getDistanceText() {
        return null;
    }

    @Override
    public String getExtraTag() {
        if (route == null) {
            return null;
        } else {
            return route.getExtraTag();
        }
    }

    @Override
    public int getEtaTimeSecond() {
        if (route == null) {
            return 0;
        } else {
            return route.etaTimeSecond;
        }
    }

    @Override
    public String getRouteSource() {
        return "";
    }

    @Override
    public int getArrivedPassIndex() {
        if (route == null) {
            // -1 here matches the arrived index that getWayPoints treats as no pass point reached.
            return -1;
        }
        return route.getArrivedPassIndex();
    }

    public int getLastPassIndex() {
        if (route == null) {
            return -1;
        }
        return route.getLastPassIndex();
    }

    @Override

    public LatLng getInnerRoutePos() {
        if (route == null) {
            return null;
        } else {
            LatLng latLng = route.innerRoutePos;
            if (latLng != null) {
                // Only a point away from the origin is returned; one within 0.001 of zero on both
                // axes is logged and dropped.
                if (isNonZeroLatLng(latLng)) {
                    return new LatLng(route.innerRoutePos);
                } else {
                    HWLog.log("getInnerRoutePos", "innerRoutePos latlng is (0,0)");
                }
            }
        }
        return null;
    }

    @Override
    public long getDynamicEta() {
        if (route != null) {
            return route.dynamicETA;
        }
        return 0;
    }

    @Override

    public List<RouteSectionWithName> getRoadNames() {
        if (route != null) {
            return route.roadnames;
        }
        return null;
    }

    @Override

    public ArrayList<ToastInfo> getToastList() {
        if (route != null) {
            return route.toastList;
        }
        return null;
    }

    @Override
    public ArrayList<ToastInfo> getToastInfoList() {
        if (route != null) {
            return route.toastInfoList;
        }
        return null;
    }

    @Nullable
    @Override

    public List<ClickBlockBubbleParam> getBlockInfos() {
        // Returns the route's list directly; the caller shares it with the route.
        return route.blockInfos;
    }

    @Override

    public String getTollChargePrice() {
        if (route == null) {
            // Reports a missing route as the string "0", not as null.
            return "0";
        }
        return route.tollChargePrice;
    }

    @Override
    public LineStatus getLineStatus() {
        // Builds a LineStatus from the route on each call.
        return route.buildLineStatus();
    }

    @Override
    public boolean isOfflineRoute() {
        return false;
    }

    @Override
    public boolean isMockRoute() {
        return false;
    }

    /**
     * Captures the C pointer of a SWIG void pointer once, at construction, so the address can be
     * read back as a plain long through getHandle.
     */
    public static class NativePointerWrapper extends SWIGTYPE_p_void {
        public final long handle;

        public NativePointerWrapper(SWIGTYPE_p_void nativePointer) {
            super();
            // getCPtr extracts the address from the given pointer; the wrapper's own base object
            // is created empty by super().
            this.handle = SWIGTYPE_p_void.getCPtr(nativePointer);
        }

        public static long getHandle(NativePointerWrapper target) {
            return target.handle;
        }
    }

    @Nullable
    @Override

    public FutureTrafficDescriptor getFutureTrafficDescriptor() {
        // All four conditions must hold: a route, a non-empty toast, a non-empty tag and a
        // position. On failure each piece is logged, with a missing route logged as null.
        if (route == null || TextUtils.isEmpty(route.futureTrafficToast) || TextUtils.isEmpty(route.futureTrafficTag) || route.futureTrafficPos == null) {
            HWLog.log("hw", "NavigationPlanDescriptor trafficTag failed:" + (route == null ? null : route.futureTrafficToast)
                    + " tag:" + (route == null ? null : route.futureTrafficTag)
                    + " pos:" + (route == null || route.futureTrafficPos == null));
            return null;
        } else {
            FutureTrafficDescriptor descriptor = new FutureTrafficDescriptor();
            descriptor.toastInfo = route.futureTrafficToast;
            //处理预计到达时间
            if (("0".equals(route.futureTrafficTag) || "1".equals(route.futureTrafficTag))
                    && route.futureTrafficToast.contains("<future_traffic_tag_expect_time>")) {
                // The ETA string is read as a number of seconds added to the current time. At
                // 14:10 an ETA of "900" formats as 14:25; an unparsable value adds 0 and shows the
                // current time.
                int eta = parseIntOrDefault(route.futureTrafficTagETA, 0);
                Calendar c = Calendar.getInstance();//获取当前时间
                c.add(Calendar.SECOND, eta);//在当前时间上加 eta 秒
                // HH:mm uses a 24-hour clock in the device's default time zone and locale.
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");//设置时间格式
                String expectTime = formatter.format(c.getTime());
                // String.replace substitutes every occurrence of the placeholder, not just the
                // first.
                descriptor.toastInfo = descriptor.toastInfo.replace("<future_traffic_tag_expect_time>", expectTime);
            }
            // The position object is shared with the route, not copied.
            descriptor.tagPosition = route.futureTrafficPos;
            descriptor.tagValue = route.futureTrafficTag;
            HWLog.log("hw", "trafficTag " + descriptor.toString());
            return descriptor;
        }

    }

    /**
     * Any failure to parse, including a null or non-numeric string, returns the fallback instead
     * of throwing. For example, "900" gives 900, while null or "9.5" gives defaultValue.
     */
    public final int parseIntOrDefault(String value, int defaultValue) {
        try {
            return Integer.valueOf(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public final boolean isNonZeroLatLng(LatLng latLng) {
        // True when either coordinate is at least 0.001 from zero. For example, (0.0005, 0.0002)
        // gives false, while (0.0005, 116.3) gives true.
        return !(Math.abs(latLng.latitude - 0) < 0.001) || !(Math.abs(latLng.longitude - 0) < 0.001);
    }

    @Nullable
    @Override
    public List<RouteIntersectionInfo> getRouteIntersectionInfo() {
        // Returns the route's list directly.
        return route.routeIntersectionInfo;
    }

    /*自定义的一些hash数据*/
    public void putExtra(@NonNull String key, @NonNull Object value) {
        // Putting an existing key replaces its earlier value.
        extras.put(key, value);
    }

    public Object getExtra(@NonNull String key) {
        // Returns null for a key that was never put.
        return extras.get(key);
    }

    public RouteStrategy getRouteStrategy() {
        return routeStrategy;
    }

    public void setRouteStrategy(RouteStrategy strategy) {
        routeStrategy = strategy;
    }

    public void setRouteKey(String routeKey) {
        this.routeKey = routeKey;
    }

    /**
     * Returns -1 for a missing route, so callers can tell it apart from the 0 that getDistance
     * returns in that case.
     */
    public long getDistanceOrDefault() {
        if (route == null) {
            return -1;
        } else {
            return getDistance();
        }
    }

    @Nullable
    @Override
    public PageGuidePicInfo getPageGuidePicInfo() {
        // Returns null when there is no route; otherwise returns the route's object as stored.
        return route != null ? route.pageGuidePicInfo : null;
    }
}
