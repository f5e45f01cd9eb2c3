/*
 * Gathers the state of one road segment during guidance into a mutable holder: indexes, guidance
 * and speed objects, lane data, texts, side, summary and traffic values. Callers fill it through
 * setters and read it back through getters, and no method checks or converts a value. reset clears
 * only the guidance-related object references, so one instance can be reused while its indexes,
 * names, side, lanes and status codes carry over. The three nested classes bundle dynamic route
 * text, main-or-side road data and route summary values.
 */
package d8;

import guide.GuideInfo;

import com.didi.navi.core.model.NavHighwayFacility;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didi.navi.core.model.ParallelRoadInfo;
import com.didi.navi.outer.navigation.DynamicRouteListener;

import java.util.ArrayList;

public class RoadDetail {

    public int roadIndex;
    /**
     * Both start at -1, not 0, and reset leaves them alone, so a fresh instance reads -1 until a
     * setter runs.
     */
    public int exitIndex = -1;
    public long timestamp = -1;

    public boolean hasGuide;
    public int roadLevel;
    public GuideInfo guideInfo;
    public NavSpeedInfo speedInfo;
    public String guideText;
    public String infoText; //信息文案
    public ParallelRoadInfo parallelRoad;
    /**
     * Null until set and again after reset, so readers must check before iterating.
     */
    public ArrayList<NavHighwayFacility> highwayFacilities;
    public RoadSide roadSide;
    public DynamicText dynamicText;
    public RouteSummary routeSummary;
    public String roadName;
    public String tipText;
    /**
     * The setter keeps the caller's array itself, so later writes to that array show through
     * getLaneData.
     */
    public long[] laneData;



    public int trafficStatus;
    public int roadType;

    public ArrayList<NavHighwayFacility> getHighwayFacilities() {
        return highwayFacilities;
    }

    public int getRoadLevel() {
        return roadLevel;
    }

    public void setLaneData(long[] laneData) {
        this.laneData = laneData;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }

    public void setParallelRoad(ParallelRoadInfo parallelRoad) {
        this.parallelRoad = parallelRoad;
    }

    public void setExitIndex(int exitIndex) {
        this.exitIndex = exitIndex;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public RouteSummary getRouteSummary() {
        return routeSummary;
    }

    public void setHighwayFacilities(ArrayList<NavHighwayFacility> highwayFacilities) {
        this.highwayFacilities = highwayFacilities;
    }

    public void setSpeedInfo(NavSpeedInfo speedInfo) {
        this.speedInfo = speedInfo;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public int getTrafficStatus() {
        return trafficStatus;
    }

    public int getRoadType() {
        return roadType;
    }

    public void setDynamicText(DynamicText dynamicText) {
        this.dynamicText = dynamicText;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public RoadSide getRoadSide() {
        return roadSide;
    }

    public void setRoadType(int roadType) {
        this.roadType = roadType;
    }

    public void setGuideText(String guideText) {
        this.guideText = guideText;
    }

    public String getTipText() {
        return tipText;
    }

    /**
     * Nulls seven references: guideText, guideInfo, speedInfo, parallelRoad, highwayFacilities,
     * dynamicText and routeSummary. infoText, tipText, roadName, laneData, roadSide, hasGuide and
     * all the int and long fields keep their values, so a caller that needs a full clear must set
     * those itself.
     */
    public void reset() {
        guideText = null;
        guideInfo = null;
        speedInfo = null;
        parallelRoad = null;
        highwayFacilities = null;
        dynamicText = null;
        routeSummary = null;
    }

    public long[] getLaneData() {
        return laneData;
    }

    public void setTrafficStatus(int trafficStatus) {
        this.trafficStatus = trafficStatus;
    }

    public void setRoadSide(RoadSide roadSide) {
        this.roadSide = roadSide;
    }

    public void setHasGuide(boolean hasGuide) {
        this.hasGuide = hasGuide;
    }

    public int getRoadIndex() {
        return roadIndex;
    }

    public ParallelRoadInfo getParallelRoad() {
        return parallelRoad;
    }

    public void setRoadIndex(int roadIndex) {
        this.roadIndex = roadIndex;
    }

    public DynamicText getDynamicText() {
        return dynamicText;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setGuideInfo(GuideInfo guideInfo) {
        this.guideInfo = guideInfo;
    }

    public NavSpeedInfo getSpeedInfo() {
        return speedInfo;
    }

    public GuideInfo getGuideInfo() {
        return guideInfo;
    }

    public String getInfoText() {
        return infoText;
    }

    public boolean isHasGuide() {
        return hasGuide;
    }

    public void setRoadLevel(int roadLevel) {
        this.roadLevel = roadLevel;
    }

    public int getExitIndex() {
        return exitIndex;
    }

    public String getGuideText() {
        return guideText;
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRouteSummary(RouteSummary routeSummary) {
        this.routeSummary = routeSummary;
    }

    // 动态文字相关参数
    public static class DynamicText {
        public int type;
        public int windowType;
        // 文字参数
        public DynamicRouteListener.TextParam textParam;
        public long time;
        public String edaDiff;
        public int diffJamLen;

        /**
         * Reads textParam first, so a null argument throws NullPointerException before any field
         * is set. time, edaDiff and diffJamLen copy eta, diffEda and diffJamLen at this moment; if
         * textParam's fields change later, those copies stay as they were, while textParam itself
         * shows the new values.
         */
        public DynamicText(int type, int windowType, DynamicRouteListener.TextParam textParam) {
            time = textParam.eta;
            edaDiff = textParam.diffEda;
            diffJamLen = textParam.diffJamLen;
            this.type = type;
            this.windowType = windowType;
            this.textParam = textParam;
        }
    }

    /**
     * Takes all four values in one constructor call; the fields remain public and non-final.
     */
    public static class RoadSide {

        public int confidence;
        /**
         * 是否为主路 true 表示主路
         */
        public boolean isMainRoad;
        public int mainSideYawType;
        public int dia_version;

        public RoadSide(int confidence, boolean isMainRoad, int mainSideYawType, int dia_version) {
            this.confidence = confidence;
            this.isMainRoad = isMainRoad;
            this.mainSideYawType = mainSideYawType;
            this.dia_version = dia_version;
        }
    }

    /**
     * Like RoadSide, it is filled once by its constructor and has public, non-final fields;
     * tollMoney is kept as text, not a number.
     */
    public static class RouteSummary {
        public long eta;
        /**
         * 过桥过路费
         */
        public String tollMoney;
        public String chooseNewMsg;
        public int information_type;

        public RouteSummary(long eta, String tollMoney, String chooseNewMsg, int information_type) {
            this.eta = eta;
            this.tollMoney = tollMoney;
            this.chooseNewMsg = chooseNewMsg;
            this.information_type = information_type;
        }
    }
}
