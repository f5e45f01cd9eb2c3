/*
 * Holds the string keys for the pages from which map element drawing can be entered. A source-only
 * annotation limits String parameters to these keys.
 */
package mapelement;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MapElementDrawConstants {

    /**
     * 地图元素绘制进入的入口页面，合法取值如下
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({
            // Because retention is SOURCE, this list is checked only by lint at build time. At
            // runtime any string can still be passed where the annotation is used.
            MapElementDrawConstants.MAP_ELEMENT_DRAW_MAIN_PAGE_ENTRANCE_TYPE,
            MapElementDrawConstants.MAP_ELEMENT_DRAW_WATTING_PAGE_ENTRANCE_TYPE,
            MapElementDrawConstants.MAP_ELEMENT_DRAW_DEPARTURE_CONFIRM_PAGE,
            MapElementDrawConstants.MAP_ELEMENT_DRAW_SHARE_TRACK_PAGE_ENTRANCE_TYPE})
    public @interface MapElementDrawEntrance {
    }

    /**
     * 主页入口
     */
    public static final String MAP_ELEMENT_DRAW_MAIN_PAGE_ENTRANCE_TYPE = "main_page";
    /**
     * 下单等待页入口
     */
    public static final String MAP_ELEMENT_DRAW_WATTING_PAGE_ENTRANCE_TYPE = "wait_rsp_page";
    /**
     * 服务确认页入口
     */
    public static final String MAP_ELEMENT_DRAW_DEPARTURE_CONFIRM_PAGE = "departure_confirm_page";
    /**
     * 乘客行程分享页入口
     */
    public static final String MAP_ELEMENT_DRAW_SHARE_TRACK_PAGE_ENTRANCE_TYPE = "passenger_share_track_page";

}
