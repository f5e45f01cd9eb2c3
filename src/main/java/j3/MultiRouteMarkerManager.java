/*
 * Pushes comparison bubbles for alternative navigation routes onto the map and recolours drawn
 * route lines. refreshMultiRouteMarker reads the current route's figures from the NaviEngine. For
 * each other route it builds a TextLableOnRoute holding the minute, distance and traffic-light
 * differences, and hands it to the map's bubble manager. updateRouteColors and
 * updateSingleRouteColor find RouteLine objects from the NavigationSession by numeric route id,
 * set their colours, apply the colour range and refresh them. Both collaborators are fixed at
 * construction.
 */
package j3;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.CollectionsUtils;
import com.didi.hawaii.utils.ParseUtils;
import com.didi.hawiinav.outer.navigation.NavigationSession;
import com.didi.map.base.TextLableOnRoute;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.RouteLine;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import route.NavRoute;
import routeinfo.RouteInfo;

public class MultiRouteMarkerManager {
    public final NavigationSession navigationSession;
    public final NaviEngine naviEngine;

    public MultiRouteMarkerManager(@NonNull NavigationSession navigationSession, @NonNull NaviEngine naviEngine) {
        this.navigationSession = navigationSession;
        this.naviEngine = naviEngine;
    }

    @MainThread
    public void refreshMultiRouteMarker() {
        HWLog.log("nv_bubble", "refeshMultiRouteMarker---2");
        DidiMap didiMap = getMap();
        // Returns before touching the engine once navigation has stopped; the map is fetched first
        // but used only after this check.
        if (navigationSession.isNaviStopped()) {
            return;
        }

        NavRoute currentRoute = naviEngine.getCurrentRoute();
        // The route name is treated as the numeric route id, and Long.valueOf throws
        // NumberFormatException if it is not a decimal long.
        String currentRouteId = currentRoute.getRouteName();
        int score = naviEngine.getRouteScore(Long.valueOf(currentRouteId).longValue());
        // Only a score of 2 gives type 0; any other score gives type 1. At the post below, type 1
        // means no bubble is sent and only the log line is written.
        int tailBubbleType = 0;
        if (score == 2) {
            tailBubbleType = 0;
        } else {
            tailBubbleType = 1;
        }
        if (naviEngine != null
                && didiMap != null
                && didiMap.getBubbleManager() != null) {
            long defaultRouteId = Long.valueOf(currentRouteId).longValue();
            // These are the baseline figures of the current route, and each alternative's values
            // are subtracted from them. toMinutes turns the getRouteIndex value into whole
            // minutes, so 600 gives 10.
            long currentEtaMinutes = toMinutes(naviEngine.getRouteIndex(defaultRouteId));
            long currentDistance = naviEngine.getNextRouteId(defaultRouteId);
            int currentTrafficLights = naviEngine.getRouteCount(defaultRouteId);
            int currentJams = naviEngine.getRouteSize(defaultRouteId);

            List<NaviRoute> routes = naviEngine.getRoutes();
            if (routes == null) {
                return;
            } else {
                for (int i = 0; i < routes.size(); ++i) {
                    NaviRoute r = routes.get(i);
                    // Skips null routes, routes with empty ids and the current route itself.
                    if (r != null && !TextUtils.isEmpty(r.getRouteId())) {
                        long routeId = Long.valueOf(r.getRouteId()).longValue();
                        if (defaultRouteId != Long.valueOf(r.getRouteId()).longValue()) {
                            String tag = naviEngine.getRouteTag(routeId);
                            long routeDistance = naviEngine.getNextRouteId(routeId);
                            int routeTrafficLights = naviEngine.getRouteCount(routeId);
                            int routeJams = naviEngine.getRouteSize(routeId);
                            // The whole-minute difference is negative when the alternative's value
                            // is lower. For example, current 600 (10) and alternative 420 (7) give
                            // -3, so the text is the 快 prefix followed by 3.
                            long etaDiffMinutes = toMinutes(naviEngine.getRouteIndex(routeId)) - currentEtaMinutes;
                            String etaText;
                            if (etaDiffMinutes == 0L) {
                                etaText = "用时接近";
                            } else if (etaDiffMinutes < 0L) {
                                etaText = "快" + Math.abs(etaDiffMinutes) + "分钟";
                            } else {
                                etaText = "慢" + Math.abs(etaDiffMinutes) + "分钟";
                            }

                            // The long difference is narrowed to int, so differences outside the
                            // int range wrap.
                            int distance = (int) (routeDistance - currentDistance);
                            int trafficLightDiff = routeTrafficLights - currentTrafficLights;
                            String roadNames = r.getRoadNames();
                            if (roadNames == null) {
                                roadNames = "";
                            }

                            // Commas and semicolons in road names become '&' because ',' separates
                            // the label fields here and ';' separates the suffix added below. For
                            // example, "A,B;C" becomes "A&B&C".
                            String label = etaText + "," + roadNames.replace(',', '&').replace(';', '&') + "," + tag;
                            List<RouteInfo.RouteSection> markerSections = naviEngine.getRouteSectionList(routeId);
                            HWLog.log("mul",
                                    "refeshMultiRouteMarker_" + r.getRouteId() + "type :" + tailBubbleType + ",roadName=" + label + "_markerSections:" +
                                            (markerSections != null ? markerSections.size() : "null") + "_isCharge:" + naviEngine.isRouteCharged(routeId) +
                                            "tag=" + tag +
                                            "jamDiff=" + Math.abs(routeJams - currentJams)
                                            + "trafficLightCntOffset =" + trafficLightDiff
                                            + "distanceOffset=" + distance);
                            TextLableOnRoute textLabel = new TextLableOnRoute();
                            textLabel.type = tailBubbleType;
                            textLabel.name = label;
                            textLabel.diffDistance = distance;
                            textLabel.diffTrafficLights = trafficLightDiff;
                            textLabel.routeID = routeId;
                            // chargeInfo copies the label before the suffix below is appended, and
                            // it stays null for routes not reported as charged.
                            textLabel.chargeInfo = naviEngine.isRouteCharged(routeId) ? label : null;
                            // Appends the route id and the offsets. For example, label X, id 5,
                            // distance 300, lights -1 and type 0 give "X;5;,300,-1,0".
                            textLabel.name = textLabel.name + ";" + textLabel.routeID + (";," + textLabel.diffDistance + ',' + textLabel.diffTrafficLights + ',' + textLabel.type);
                            // A bubble is posted only for routes whose route field is set and only
                            // when the type is 0.
                            if (r.route != null && tailBubbleType != 1) {
                                didiMap.getBubbleManager().refeshMultiBubbleEta(routeId, textLabel);
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Reads lines from getRouteLines, whereas updateSingleRouteColor uses getAllRouteLines.
     * Nothing happens when CollectionsUtils reports the list as empty.
     */
    public final void updateRouteColors(String routeId, ArrayList<Integer> colors, ArrayList<Integer> colorsPoints) {
        List<RouteLine> routeList = navigationSession.getRouteLines();
        if (!CollectionsUtils.isEmpty(routeList)) {
            this.applyRouteColors(routeList, routeId, colors, colorsPoints);
        }
    }

    public DidiMap getMap() {
        return this.navigationSession.getDidiMap();
    }

    /**
     * Uses integer division by 60 with a floor of 1 for small values: negatives give 0, 0 to 59
     * give 1, 119 gives 1 and 120 gives 2.
     */
    public final long toMinutes(long eta) {
        if (eta < 0L) {
            return 0L;
        } else if (eta < 60L) {
            return 1L;
        } else {
            return eta / 60L;
        }
    }

    @MainThread
    public void updateSingleRouteColor(String routeId, ArrayList<Integer> colors, ArrayList<Integer> colorsPoints) {
        if (colors != null && colorsPoints != null) {
            if (!TextUtils.isEmpty(routeId)) {
                List<RouteLine> routeList = this.navigationSession.getAllRouteLines();
                if (routeList != null && !routeList.isEmpty()) {
                    RouteLine routeMarker = null;
                    Iterator iterator = routeList.iterator();

                    while (iterator.hasNext()) {
                        RouteLine marker = (RouteLine) iterator.next();
                        // Long.valueOf throws on a non-numeric routeId, and the id is parsed again
                        // for each line examined.
                        if (marker != null && marker.getRouteId() == Long.valueOf(routeId).longValue()) {
                            routeMarker = marker;
                            break;
                        }
                    }

                    if (routeMarker == null) {
                        return;
                    }

                    // walks the colour indexes up to the first null entry; nothing is done with it
                    Iterator<Integer> colorIterator = colorsPoints.iterator();
                    while (colorIterator.hasNext() && colorIterator.next() != null) {
                    }

                    // Point indexes are passed before the colours, the reverse of this method's
                    // parameter order.
                    routeMarker.getOptions().setColors(colorsPoints, colors);
                    if (routeMarker.getOptions().getColorRange() != null) {
                        // The colour range is optional and is skipped when null. When present,
                        // index 1 is passed before index 0.
                        routeMarker.applyColors(routeMarker.getOptions().getColorTexture(), routeMarker.getOptions().getColorRange()[1], routeMarker.getOptions().getColorRange()[0]);
                    }

                    // The line is refreshed whether or not a colour range was applied.
                    routeMarker.refresh();
                }
            }
        }
    }

    /**
     * Unlike updateSingleRouteColor, this recolours every line whose id matches, not only the
     * first, and it parses the id with ParseUtils instead of Long.valueOf.
     */
    public final void applyRouteColors(List<RouteLine> list, String oldRouteId, ArrayList<Integer> colors, ArrayList<Integer> colorsPoints) {
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();

            while (iterator.hasNext()) {
                RouteLine routeMarker = (RouteLine) iterator.next();
                if (routeMarker != null && routeMarker.getRouteId() == ParseUtils.parseLong(oldRouteId)) {
                    routeMarker.getOptions().setColors(colorsPoints, colors);
                    if (routeMarker.getOptions().getColorRange() != null) {
                        routeMarker.applyColors(routeMarker.getOptions().getColorTexture(), routeMarker.getOptions().getColorRange()[1], routeMarker.getOptions().getColorRange()[0]);
                    }

                    routeMarker.refresh();
                }
            }

        }
    }
}
