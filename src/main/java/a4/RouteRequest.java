/*
 * Abstract request data used for route planning. It holds the start and end RoutePoints, the city,
 * a feature value and a source code for each end. The POI_SOURCE_* constants run from 0 to 6.
 */
package a4;

import navirequest.RequestParam;
import naviroute.RoutePoint;

public abstract class RouteRequest implements RequestParam {

    public String city;
    public int feature;
    public int fromSourceType, toSourceType;

    public static final int POI_SOURCE_UNKOWN = 0;
    public static final int POI_SOURCE_MYLOCATION = 1;
    public static final int POI_SOURCE_HOLDMARK = 2;
    public static final int POI_SOURCE_ANNOTATION = 3;
    public static final int POI_SOURCE_SEARCH = 4;
    public static final int POI_SOURCE_FAVORITE = 5;//收藏夹
    public static final int POI_SOURCE_POINT_ON_MAP = 6;//地图落点

    /**
     * 起点
     */
    public RoutePoint from;
    /**
     * 终点
     */
    public RoutePoint to;

}
