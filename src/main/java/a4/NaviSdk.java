/*
 * Wraps one CarNaviEngine behind null-safe methods. init builds a NaviHelper, and the first
 * startNav creates the engine from that helper and then reuses it. Before the engine exists, each
 * engine call either does nothing or returns a fallback: null, false, -1, 0, an empty string, an
 * empty list or NG_RET_FAIL. The callback and nav listener are kept here so they can reach an
 * engine created later. Some methods are synchronized on this instance and others are not.
 */
package a4;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.core.engine.car.CarNaviEngine;
import com.didi.hawiinav.core.engine.car.NavListener;
import com.didi.hawiinav.swig.swig_hawiinav_didiConstants;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;

import naviapi.NaviEventListener;
import naviapi.NaviInfo;
import navicallback.NaviCallback;
import navipass.PassNavConfig;
import naviroute.Route;
import navisection.RouteSection;

import java.util.ArrayList;
import java.util.List;

public class NaviSdk {
    /**
     * Never reset to null, not even by stopNav, so after the first startNav every wrapper reaches
     * the engine.
     */
    public CarNaviEngine engine;
    public NaviHelper naviHelper;
    public NaviCallback callback;

    /**
     * Handed to the engine when startNav creates it; setNavListener also forwards it at once if an
     * engine already exists.
     */
    public NavListener navListener = null;

    public NaviInfo getNaviInfo() {
        if (engine != null) {
            return engine.getNaviInfo();
        }
        return null;
    }

    public synchronized void removeRoute(Route route) {
        if (engine != null) {
            engine.removeRoute(route);
        }
    }

    public void pauseNavi() {
        if (engine != null) {
            engine.pauseNavi();
        }
    }

    public synchronized void feedData(String type, byte[] data, long timeAt) {
        if (engine != null) {
            engine.feedData(type, data, timeAt);
        }
    }

    public synchronized int setRoute(Route route) {
        if (engine != null) {
            return engine.setRoute(route);
        }
        return swig_hawiinav_didiConstants.NG_RET_FAIL;
    }

    public int getRecentlyPassedIndex() {
        if (engine != null) {
            return engine.getRecentlyPassedIndex();
        }
        // Without an engine this returns -1, meaning no point has been passed.
        return -1;
    }

    /**
     * Requires init to have run, since naviHelper is used both to build the engine and to read its
     * configuration.
     */
    public synchronized void startNav(Route route, boolean bUpdateFile) {
        HWLog.log("navsdk", "startNav ,this:" + toString());
        if (engine == null) {
            engine = new CarNaviEngine(this.naviHelper);
            engine.setNavListener(navListener);
        }
        // The callback, engine config and route config are set again on every start, not only when
        // the engine is created, so changes made between navigations take effect.
        engine.setCallback(callback);
        engine.setConfig(naviHelper.getNaviConfig());
        engine.setRouteConfig(naviHelper.getRouteConfig());
        engine.startRoute(route);
    }

    public String getNaviString(long sectionIndex) {
        if (engine == null) {
            return null;
        } else {
            return engine.getNaviString(sectionIndex);
        }
    }

    /**
     * Only stored here and in the helper; the engine receives the callback at the next startNav.
     */
    public void setCallback(@NonNull NaviCallback c) {
        this.callback = c;
        if (this.naviHelper != null) {
            this.naviHelper.setCallback(c);
        }
    }

    public synchronized void setParam(int key, Object obj) {
        if (this.engine != null) {
            this.engine.setParam(key, obj);
        }
    }

    public void switchRoadType(int roadYawFlag, int roadType) {
        if (engine != null)
            engine.SwitchToRoadType(roadYawFlag, roadType);
    }

    /**
     * A listener passed before the first startNav is not stored anywhere, so it never reaches the
     * engine.
     */
    public void addListener(NaviEventListener listener) {
        if (engine != null) {
            engine.addListener(listener);
        }
    }

    public void setNavListener(NavListener navListener) {
        this.navListener = navListener;
        if (engine != null) {
            engine.setNavListener(navListener);
        }
    }

    public void setContext(String context) {
        if (engine != null) {
            engine.setContext(context);
        }
    }

    public String getNaviContext() {
        if (engine != null) {
            return engine.getNaviContext();
        } else {
            return "";
        }
    }

    /**
     * Replaces any earlier helper, but an engine that already exists keeps the helper it was built
     * with.
     */
    public synchronized void init(NaviOptions config, Context context) {
        naviHelper = new NaviHelper();
        naviHelper.init(config, context);
    }

    public synchronized boolean applyRoute(Route route, boolean isRefreshFile, int version) {
        if (engine != null) {
            return engine.applyRoute(route, isRefreshFile, version);
        }
        return false;
    }

    public int getPassPointIndex(long passId) {
        if (engine != null) {
            return engine.getPassPointIndex(passId);
        }
        // Without an engine the result is 0, the same value a real first index would have.
        return 0;
    }

    public RouteSection getRouteAt(long sectionIndex) {
        if (engine != null) {
            return engine.getRouteAt(sectionIndex);
        }
        return null;
    }

    public boolean isNavigating() {
        if (engine != null) {
            return engine.isNavigating();
        } else {
            return false;
        }
    }

    /**
     * Writes a static field, so the mode applies to every NaviSdk instance and is set whether or
     * not an engine exists.
     */
    public void setPassNavMode(int mode) {
        HWLog.log("hw", "setPassPointNavMode to " + mode);
        PassNavConfig.passNavMode = mode;
    }

    public void setCrossingEnlargeEnabled(boolean bSet) {
        if (engine != null) {
            engine.setCrossingEnlargeEnabled(bSet);
        }
    }

    public void setNeedIncreasePlayPriority(boolean need) {
        if (engine != null) {
            engine.setNeedIncreasePlayPriority(need);
        }
    }

    public synchronized List<ReasonForUnreasonableRouteIconParam> getRouteIconParams(String reason) {
        if (engine == null) {
            // A new empty list is returned on each call without an engine, never null.
            return new ArrayList<ReasonForUnreasonableRouteIconParam>();
        }
        return engine.getRouteIconParams(reason);
    }

    public void reroute() {
        // Any exception thrown by the engine's reroute is printed and then dropped, so callers
        // never see it.
        try {
            if (engine != null) {
                engine.reroute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void stopNav() {
        if (engine != null) {
            HWLog.log("navsdk", "stop nav ,this:" + toString());
            engine.stopNavi();
        }
    }
}
