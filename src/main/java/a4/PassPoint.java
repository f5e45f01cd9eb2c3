/*
 * Describes one pass-through point on a route: its RoutePoint, city, type, source code, attachment
 * tag and map scale level. The RoutePoint constructor stores a copy made by copy() and marks the
 * point attached. MAX_PASS_COUNT is a shared limit that this class does not check.
 */
package a4;

import com.didi.map.core.point.GeoPoint;

import naviroute.RoutePoint;

public class PassPoint {
    // 经过点附着态
    public final static byte PASS_ATTACHED = 0;
    // 经过点
    public final static byte PASS_UNATTACH = 1;
    // 经过点类型
    public int passType = 1;
    // 经过点所在城市
    public String passCity = "";
    // 原始的GEO坐标
    public RoutePoint pass;
    // 经过点挂载标志
    public byte passTag;
    // 表示GEO点的来源信息
    // POI_SOURCE_UNKOWN
    // POI_SOURCE_MYLOCATION
    // POI_SOURCE_HOLDMARK
    // POI_SOURCE_ANNOTATION
    // POI_SOURCE_SEARCH
    // POI_SOURCE_FAVORITE
    // POI_SOURCE_POINT_ON_MAP
    public int passSourceType;
    // 地图缩放等级
    public int scaleLevel;
    public GeoPoint tl;
    public GeoPoint br;
    // 最大经过点数
    public static final int MAX_PASS_COUNT = 5;

    /**
     * Leaves pass null; passTag defaults to 0, which equals PASS_ATTACHED.
     */
    public PassPoint() {
    }

    /**
     * geo must be non-null; the field holds the result of geo.copy(), not geo itself.
     */
    public PassPoint(RoutePoint geo) {
        pass = geo.copy();
        passTag = PASS_ATTACHED;
    }

}
