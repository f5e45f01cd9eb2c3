/*
 * Holds shared setup for a navigation session: the application context, a cache directory under
 * the platform root path, the NaviOptions and the NaviCallback. It also maps pick-up, drop-off and
 * destination type codes to display labels. init must run first, because config is only assigned
 * there and isReady, getNaviConfig and getRouteConfig read it.
 */
package a4;

import android.content.Context;
import android.text.TextUtils;

import com.didi.hawaii.utils.CacheUtils;
import com.didi.hawaii.utils.PathUtils;
import com.didi.hawiinav.core.engine.car.EngineConfig;

import navicallback.NaviCallback;
import naviconfig.RouteConfig;

import java.io.File;

public class NaviHelper {

    /** 目的地 */
    public static final int STRING_TYPE_DESTINATION = 1;
    /**上车点*/
    public static final int STRING_TYPE_BOARDING_POINT = 3;
    /**下车点*/
    public static final int STRING_TYPE_GETOFF_POINT = 4;
    /**
     * Stored as the application context by init, not the context passed in.
     */
    public Context context;
    public String cacheDir;
    public NaviOptions config;
    public NaviCallback callback;

    public boolean isReady() {
        return config.isReady();
    }

    /**
     * The context is only null-checked; the directory comes from PathUtils.getRootPath(). With
     * root R the result is R/hawii/nv, while an empty root is returned unchanged without the
     * suffix.
     */
    public final String buildCacheDir(Context cxt) {

        if (cxt == null) {
            return null;
        }
        String cache = PathUtils.getRootPath();
        if (!TextUtils.isEmpty(cache)) {
            cache = cache + "/hawii/nv";
        }
        return cache;
    }

    //获取配置信息对象
    public EngineConfig getNaviConfig() {
        return config.getEngineConfig();
    }

    /**
     * Builds a new RouteConfig from the options on every call, so each caller gets its own object.
     */
    public RouteConfig getRouteConfig() {
        return new RouteConfig(config.getRouteOptions());
    }

    /**
     * Codes with no constant, such as 2, fall to the default branch and yield null.
     */
    public static String getStringTypeName(int type) {
        switch (type) {
            case NaviHelper.STRING_TYPE_BOARDING_POINT:
                return "上车点";
            case NaviHelper.STRING_TYPE_GETOFF_POINT:
                return "下车点";
            case NaviHelper.STRING_TYPE_DESTINATION:
                return "目的地";
            default:
                return null;
        }
    }

    public void init(NaviOptions configuration, Context cxt) {
        // cxt must be non-null here, because it is dereferenced before buildCacheDir's null check.
        context = cxt.getApplicationContext();
        cacheDir = buildCacheDir(cxt);
        File dir = new File(cacheDir);
        // The directory is created before the validity check below, so that check runs against a
        // directory that now exists when mkdirs succeeded.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // the configuration is only taken over when the cache directory check passes
        boolean isInvalid = CacheUtils.isInvalidDir(cacheDir);
        if (isInvalid) {
            return;
        }

        config = configuration;

    }

    public void setCallback(NaviCallback c) {
        this.callback = c;
    }

    public NaviCallback getCallback() {
        return callback;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public Context getContext() {
        return context;
    }
}
