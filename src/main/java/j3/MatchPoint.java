/*
 * Holds one coordinate and, after matchToSection, where it falls on a route: the route ID returned
 * by the native matcher, the index of the shape point before it and the offset past that point.
 * Points sort by that index and then by offset, which orders them along the route. An optional map
 * marker can be attached and later removed.
 */
package j3;

import android.graphics.Point;

import androidx.annotation.NonNull;

import com.didi.hawiinav.core.engine.car.PassengerCarEngineJNI;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapMarker;

import java.util.List;

/**
 * 匹配点对象
 *
 */
public class MatchPoint implements Comparable<MatchPoint> {

    // 点经纬度，匹配成功后为吸附点
    public LatLng latLng;
    // 匹配到的路段ID
    public long routeId = -1;
    // 匹配后的坐标索引
    public int coorIndex;
    // 匹配后的偏移
    public double shapeOffset;
    // 标记
    public MapMarker marker;

    public MatchPoint(LatLng latLng) {
        this.latLng = latLng;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public long getRouteId() {
        return routeId;
    }

    public int getCoorIndex() {
        return coorIndex;
    }

    public double getShapeOffset() {
        return shapeOffset;
    }

    public MapMarker getMarker() {
        return marker;
    }

    /**
     * Removes the marker from the map and drops the reference, so a second call does nothing.
     */
    public void clearMarker(){
        if (marker != null){
            marker.remove();
            marker = null;
        }
    }

    /**
     * 匹配至路段
     */
    public MatchPoint matchToSection(List<Point> points) {
        w2.MatchResult matchResult = new w2.MatchResult();
        // routeId is overwritten on every call, whether or not a match was found.
        routeId = PassengerCarEngineJNI.matchWithPointToSection(points, j4.LatLngConverter.convert(
                getLatLng()), matchResult);
        // On a match the original coordinate is replaced by the snapped one. Without a match,
        // coorIndex -1 makes the point sort before every matched point.
        if (matchResult.attached != null) {
            latLng = matchResult.attached;
            coorIndex = matchResult.prePointIndex;
            shapeOffset = matchResult.shapeOffset;
        } else {
            coorIndex = -1;
            shapeOffset = 0;
        }
        return this;
    }

    public void setMarker(MapMarker marker) {
        this.marker = marker;
    }

    @Override
    public String toString() {
        return "coorIndex=" + coorIndex + "\tshapOffset=" + shapeOffset;
    }

    @Override
    public int compareTo(@NonNull MatchPoint matchPoint) {

        // Example: two points with index 3 and offsets 5.0 and 2.0 compare as 1, and a larger
        // index always wins regardless of offset.
        if (this.getCoorIndex() > matchPoint.getCoorIndex()) {
            return 1;
        }
        if (this.getCoorIndex() == matchPoint.getCoorIndex()) {
            if (this.getShapeOffset() > matchPoint.getShapeOffset()) {
                return 1;
            } else if (this.getShapeOffset() == matchPoint.getShapeOffset()) {
                return 0;
            }
        }
        return -1;

    }
}
