/*
 * Adapts a plain list of LatLng points to the navigation Route interface. Only the points list
 * carries data, and start, end and distance come from its first and last entries. The other
 * accessors return empty strings, zero, false, an empty segment array or null.
 */
package route;

import com.didi.common.map.model.LatLng;

import navigation.Route;
import navigation.WayPoint;

import java.util.List;

import geo.DistanceUtil;

/**
 * 由点列表构成的路线
 */
public class PointRoute implements Route {

    /**
     * The list is stored by reference, so later changes by the caller show through here.
     */
    public List<LatLng> points;

    public PointRoute(List<LatLng> points) {
        this.points = points;
    }

    @Override
    public String getRouteId() {
        return "";
    }

    @Override
    public List<LatLng> getRoutePoints() {
        return points;
    }

    @Override
    public int getTime() {
        return 0;
    }

    @Override
    public List<WayPoint> getWayPoints() {
        return null;
    }

    @Override
    public String getRouteDesc() {
        return "";
    }

    @Override
    public String getDistance() {
        // Fewer than two points counts as no route and yields an empty string.
        if (points == null || points.size() < 2) {
            return "";
        }
        // Measures the straight line between the first and last points only, ignoring intermediate
        // points, then truncates to int. For example, 1234.9 becomes "1234".
        int distance = (int) DistanceUtil.INSTANCE.distance(points.get(0), points.get(points.size() - 1));
        // A truncated result of zero or less, such as coincident endpoints or a distance below 1,
        // gives an empty string rather than "0".
        if (distance <= 0) {
            return "";
        }
        return String.valueOf(distance);
    }

    @Override
    public com.didi.common.map.model.RouteModel.Segment[] getSegments() {
        return new com.didi.common.map.model.RouteModel.Segment[0];
    }

    @Override
    public LatLng getStartPoint() {
        // A single-point list yields null for the start point, matching the two-point minimum used
        // by getDistance and getEndPoint.
        if (points == null || points.size() < 2) {
            return null;
        }
        return points.get(0);
    }

    @Override
    public boolean isTollRoute() {
        return false;
    }

    @Override
    public List<Integer> getSpeedLevels() {
        return null;
    }

    @Override
    public List<LatLng> getViaPoints() {
        return null;
    }

    @Override
    public int getSegmentLength(int i) {
        return 0;
    }

    @Override
    public int getTrafficLightCount() {
        return 0;
    }

    @Override
    public List<String> getTags() {
        return null;
    }

    @Override
    public LatLng getEndPoint() {
        if (points == null || points.size() < 2) {
            return null;
        }
        return points.get(points.size() - 1);
    }

    @Override
    public boolean isRerouted() {
        return false;
    }
}
