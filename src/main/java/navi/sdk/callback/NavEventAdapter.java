/*
 * Implements NavListener with empty bodies, so a caller can extend it and override only the
 * navigation events it needs. No method reads its arguments, stores state or calls another, so no
 * call order is required. The one callback with a result, onExternalCheck, returns 0; every other
 * method here returns nothing.
 */
package navi.sdk.callback;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.StreetViewOfDest;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.core.model.DriverYawReason;
import com.didi.navi.core.model.NavArrivedEventBackInfo;
import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavLostVoicesInfo;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.NavTrafficSection;
import com.didi.navi.core.model.NavTrafficSectionSegments;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.NavigationTrafficResult;
import com.didi.navi.outer.navigation.TrafficCauseInfo;

import java.util.ArrayList;
import java.util.List;

import f7.PassPoint;
import f7.RouteInfo;

/**
 * Not abstract, so it can also be created directly as a listener that ignores every event;
 * overriding methods need not call super, since each super body is empty.
 */
public class NavEventAdapter implements NavListener {

    @Override
    public void onInit() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onStatus(int value) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    /**
     * The event name, its EventParam and the PassPointState are all dropped; a subclass must
     * override this method to see them.
     */
    @Override
    public void onStateEvent(String str, EventParam eventParam, PassPointState passPointState) {
    }

    @Override
    public void onEnd() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDone() {
    }

    @Override
    public void onCode(int value) {
    }

    @Override
    public void onFinish() {
    }

    /**
     * The camera pass-point list is neither read nor kept, so the caller's list is left as it was.
     */
    @Override
    public void onExploreCameraEvent(ArrayList<PassPoint> arrayList) {
    }

    @Override
    public void onNoParkEvent(segment.InstSegmentIntervalTag instSegmentIntervalTag) {
    }

    @Override
    public void onSetTrafficEvent(List<Long> list) {
    }

    @Override
    public void onIndex(int value) {
    }

    @Override
    public void onLabel(String str) {
    }

    @Override
    public void onLatLng(LatLng latLng) {
    }

    @Override
    public void onText(String str) {
    }

    @Override
    public void onTextChanged(String str) {
    }

    @Override
    public void onTextReceived(String str) {
    }

    @Override
    public void onTip(String str) {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onDriverYaw(DriverYawReason driverYawReason) {
    }

    /**
     * Both index lists and the string are ignored; nothing here checks that the two lists have
     * matching sizes.
     */
    @Override
    public void onIndexPairs(String str, ArrayList<Integer> first, ArrayList<Integer> second) {
    }

    @Override
    public void onPathIds(ArrayList<Integer> first, ArrayList<Integer> second) {
    }

    @Override
    public void onLost() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onClick() {
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void onFlagA(boolean flag) {
    }

    @Override
    public void onRouteIndex(int value, RouteInfo routeInfo) {
    }

    @Override
    public void onRouteInfo(RouteInfo routeInfo) {
    }

    @Override
    public void onFlagB(boolean flag) {
    }

    @Override
    public void onBubbleClick(@NonNull ClickBlockBubbleParam clickBlockBubbleParam) {
    }

    @Override
    public void onIdText(int value, String str) {
    }

    @Override
    public void onSwitch(boolean flag) {
    }

    @Override
    public void onAlert() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFlagC(boolean flag) {
    }

    /**
     * The index list and point list arrive separately; an override that pairs them by position
     * must check their sizes itself.
     */
    @Override
    public void onPointsUpdate(String str, ArrayList<Integer> indexes, ArrayList<LatLng> points) {
    }

    @Override
    public void onNodeFlag(node.NvNode nvNode, boolean flag) {
    }

    @Override
    public void onNodeChanged(boolean flag, node.NvNode nvNode) {
    }

    @Override
    public void onVoiceStart() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onReroute() {
    }

    @Override
    public void onRecover() {
    }

    @Override
    public void onDelay(long value) {
    }

    @Override
    public void onFlagD(boolean flag) {
    }

    /**
     * The node list is ignored here, so an empty or null list causes nothing in this base body.
     */
    @Override
    public void onRouteNodes(List<node.NvNode> list) {
    }

    @Override
    public void onExternalPoint(geo.NvLatLng nvLatLng) {
    }

    @Override
    public void onFlagE(boolean flag) {
    }

    @Override
    public void onYawChanged(boolean flag, geo.NvLatLngHeading nvLatLngHeading) {
    }

    @Override
    public void onGuideItems(String str, List<GuideItem> list, int value) {
    }

    /**
     * This body neither reads nor keeps a reference to the byte array.
     */
    @Override
    public void onBytes(String str, byte[] data, boolean flag) {
    }

    @Override
    public void onJson(com.didi.navi.outer.json.NavJson navJson) {
    }

    @Override
    public void onPassPoint(PassPoint passPoint) {
    }

    @Override
    public void onPassPoints(boolean flag, int value, List<PassPoint> list) {
    }

    @Override
    public void onPassPointList(String str, ArrayList<PassPoint> arrayList) {
    }

    @Override
    public void onImageSized(String str, Drawable drawable, int value) {
    }

    @Override
    public void onImage(String str, Drawable drawable) {
    }

    @Override
    public void onTrafficSegments(@Nullable NavTrafficSectionSegments navTrafficSectionSegments) {
    }

    @Override
    public void onRouteUpdate(String str, RouteInfo routeInfo) {
    }

    @Override
    public void onSpeedInfo(NavSpeedInfo navSpeedInfo) {
    }

    @Override
    public void onArrivedInfo(String str, NavArrivedEventBackInfo navArrivedEventBackInfo) {
    }

    @Override
    public void onArrived(NavArrivedEventBackInfo navArrivedEventBackInfo) {
    }

    /**
     * Both the name and the drawable may be null by their annotations, so an override must check
     * each before use.
     */
    @Override
    public void onIconChanged(@Nullable String str, @Nullable Drawable drawable) {
    }

    @Override
    public void onFlagF(boolean flag) {
    }

    @Override
    public void onFlagG(boolean flag) {
    }

    @Override
    public void onPairInt(String str, int value) {
    }

    @Override
    public void onNamedFlag(String str, boolean flag) {
    }

    @Override
    public void onSection(int value, NavTrafficSection navTrafficSection) {
    }

    @Override
    public void onExternalCode(geo.NvLatLngZ nvLatLngZ, int value) {
    }

    @Override
    public void onTimeText(long value, String str) {
    }

    @Override
    public void onFlagH(boolean flag) {
    }

    @Override
    public void onLostVoices(NavLostVoicesInfo navLostVoicesInfo) {
    }

    @Override
    public void onFlagI(boolean flag) {
    }

    @Override
    public void onTick() {
    }

    /**
     * The only callback with a return value; a subclass that does not override it hands 0 back to
     * the caller.
     */
    @Override
    public int onExternalCheck(geo.NvPoint nvPoint) {
        return 0;
    }

    @Override
    public void onKeyedInt(String str, int value) {
    }

    @Override
    public void onIndexLatLngs(ArrayList<Integer> indexes, ArrayList<LatLng> points) {
    }

    @Override
    public void onTrafficCause(TrafficCauseInfo trafficCauseInfo) {
    }

    @Override
    public void onLongs(String str, int value, long[] values) {
    }

    @Override
    public void onHighwayFacilities(ArrayList<NavHighwayFacility> arrayList) {
    }

    @Override
    public void onServiceAreas(ArrayList<NavHighwayFacility> arrayList) {
    }

    @Override
    public void onStreetView(StreetViewOfDest streetViewOfDest) {
    }

    @Override
    public void onSkip() {
    }

    @Override
    public void onParallelRoad(ParallelRoadInfo parallelRoadInfo) {
    }

    /**
     * Receives the plain latitude, longitude and type holder from this package; the value is
     * ignored.
     */
    @Override
    public void onTypedLatLng(TypedLatLng typedLatLng) {
    }

    @Override
    public void onStringPair(String str, String str2) {
    }

    @Override
    public void onQuit() {
    }

    @Override
    public void onTrafficResult(NavigationTrafficResult navigationTrafficResult) {
    }

    @Override
    public void onNamedInt(String str, int value) {
    }

    @Override
    public void onMessage(String str) {
    }

    /**
     * Like every other callback here, it ignores the XbsEvent argument.
     */
    @Override
    public void onBaEvent(xbs.XbsEvent xbsEvent) {
    }
}
