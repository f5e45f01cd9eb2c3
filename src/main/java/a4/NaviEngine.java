/*
 * Declares the operations a navigation engine offers. Callers register a callback and listeners,
 * set configuration and parameters, then start, apply, update or remove a Route. While navigation
 * runs, position and sensor data arrive through onLocationChanged and feedData. Query methods
 * return the current route, its sections, pass-point indices and navigation state, and pauseNavi,
 * stopNavi and reroute control the session. NaviSdk calls same-named methods on CarNaviEngine for
 * these roles.
 */
package a4;

import androidx.annotation.NonNull;

import com.didi.hawiinav.core.engine.car.EngineConfig;
import com.didi.hawiinav.core.engine.car.NavListener;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;

import naviapi.NaviEventListener;
import naviapi.NaviInfo;
import navicallback.NaviCallback;
import navievent.EventCallback;
import navi.sdk.callback.LocationInfo;
import naviroute.Route;
import navisection.RouteSection;

import java.util.List;

public interface NaviEngine {

    /**
     * 设置回调接口
     */
    public void setCallback(@NonNull NaviCallback callback);

    /**
     * 开始导航
     */
    public void startRoute(Route route);

    /**
     * 删除某个路线
     */
    public void removeRoute(Route route);

    public void updateRoute(Route route);

    /**
     * 应用路线
     */
    public boolean applyRoute(Route route, boolean bFileChange, int newRouteIndex);

    public void setConfig(EngineConfig config);

    /**
     * 注册事件接口
     */
    public void addListener(NaviEventListener listener);

    public void setNavListener(NavListener navListener);

    /**
     * 设置数据接口
     */
    public void setParam(int key, Object obj);

    /**
     * Returns a status code rather than a boolean; NaviSdk's wrapper returns
     * swig_hawiinav_didiConstants.NG_RET_FAIL when it has no engine, so callers compare against
     * those constants.
     */
    public int setRoute(Route route);

    public int getPassPointIndex(long passId);

    public void setPassPointNavMode(int mode);

    /**
     *  是否启用动感路口放大图
     */
    public void setCrossingEnlargeEnabled(boolean bSet);

    public void setCrossingEnlargePictureEnable(boolean bSet);

    /**
     *  是否提升高优先级播报
     */
    public void setNeedIncreasePlayPriority(boolean bNeed);

    /**
     *  获取当前路线
     */
    public Route getCurrentRoute();

    public RouteSection getRouteAt(long sectionIndex);

    public void SwitchToRoadType(int roadYawFlag, int roadType);

    public void feedData(java.lang.String enumFeedDataType, byte[] stream, long timestamp);

    public void onLocationChanged(LocationInfo newLoc,
                                  int hasMapLock,
                                  java.lang.String IndoorFloor);

    public NaviInfo getNaviInfo();

    public boolean isNavigating();

    public List<ReasonForUnreasonableRouteIconParam> getRouteIconParams(String reason);

    public void pauseNavi();

    public void setEventCallback(EventCallback callback);

    public void setContext(String context);

    public String getNaviContext();

    public int getRecentlyPassedIndex();

    public void stopNavi();

    public void reroute();

}
