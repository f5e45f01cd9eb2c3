/*
 * Holds process-wide static HTTP settings shared by every request. init stores the application
 * context and flags and, when signing is needed and a source is given, registers src and
 * signVersion as extra parameters. addCommonParams then adds app version, device fields and every
 * extra parameter to a request builder, each passed through addParam's encoding. resolveUrl
 * optionally rebases URLs through a HostResolver. dispatchResponse fans each successful response
 * out to registered listeners. init must run before addCommonParams, which reads the stored
 * context.
 */
package z0;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.didi.dr.util.AppInfoUtils;
import com.didi.dr.util.ContextUtils;
import com.didi.drivingrecorder.net.http.BaseResponse;
import com.didichuxing.foundation.net.rpc.http.hundredfourgwbtl_2;

import java.io.IOException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import q00.NameValue;
import q00.SimpleNameValue;

import v0.CollectionUtils;
import v0.DebugLog;
import v0.DeviceInfo;
import v0.ParamCodec;

public class HttpConfig {
    public static final String COOKIE = "Cookie";
    public static boolean allowRootCACheck = false;

    public static final String SIGN_VERSION = "signVersion";
    /**
     * src
     */
    public static final String SRC = "src";
    public static final String SIGN_PARAM = "SignParam=";
    public static final String PARAM_VERSION_CODE = "versionCode";
    public static final String PARAM_VERSION_NAME = "versionName";
    public static final String PARAM_DEVICE_ID = "deviceId";
    public static final String PARAM_MANUFACTURER = "manufacturer";
    public static final String PARAM_MODEL = "model";
    public static final String PARAM_IMEI = "imei";
    public static final String PARAM_SYSTEM_VERSION = "systemVersion";
    public static Context context;
    /**
     * Created lazily by putExtraParam and null until then; a copy-on-write list lets
     * addCommonParams iterate while another thread puts a value.
     */
    public static CopyOnWriteArrayList<NameValue> extraParams;
    /**
     * Null until the first addResponseListener, in which case dispatchResponse does nothing.
     */
    public static CopyOnWriteArrayList<ResponseListener> responseListeners;
    /**
     * When null, resolveUrl returns URLs unchanged.
     */
    public static HostResolver hostResolver;

    /**
     * 签名版本号
     */
    public static final String SIGN_VERSION_VALUE = "2.0";
    /**
     * 正式
     */
    public static final String SRC_VALUE_ONLINE = "2";
    /**
     * 测试专用
     */
    public static final String SRC_VALUE_DEBUG = "101";
    /**
     * 安装工具
     */
    public static final String SRC_VALUE_INSTALL_TOOL = "107";
    public static boolean isNeedSign;
    /**
     * 是否是正式环境
     */
    public static boolean isOnline;

    /**
     * 来源
     */
    public static String src;


    /**
     * If src is empty or signing is off, no extra parameters are added, but ones put earlier stay.
     * Calling init again replaces src and signVersion rather than duplicating them.
     */
    public static void init(Context context, boolean isNeedSign, boolean isOnline, String src) {
        HttpConfig.context = ContextUtils.getAppContext(context);
        HttpConfig.isNeedSign = isNeedSign;
        HttpConfig.isOnline = isOnline;
        HttpConfig.src = src;

        if (!TextUtils.isEmpty(src) && isNeedSign) {
            putExtraParam(SRC, src);
            putExtraParam(SIGN_VERSION, SIGN_VERSION_VALUE);
        }
    }

    public static void setHostResolver(HostResolver hostResolver) {
        HttpConfig.hostResolver = hostResolver;
    }

    /**
     * Each group of parameters has its own try block, so a failure reading version info or the
     * IMEI is logged and the remaining parameters are still added. versionInfo[1] is sent as the
     * code and versionInfo[0] as the name. Extra parameters come last.
     */
    public static void addCommonParams(hundredfourgwbtl_2.hundredfourgispkd_2 builder) {
        if (builder == null) {
            return;
        }
        try {
            String[] versionInfo = AppInfoUtils.getVersionInfo(context);
            addParam(builder, PARAM_VERSION_CODE, versionInfo[1]);
            addParam(builder, PARAM_VERSION_NAME, versionInfo[0]);
        } catch (Exception e) {
            DebugLog.log("initBuilder", Log.getStackTraceString(e));
        }

        try {
            String imei = DeviceInfo.getImei(context);
            addParam(builder, PARAM_IMEI, imei);
        } catch (Exception e) {
            DebugLog.log("initBuilder", Log.getStackTraceString(e));
        }

        try {
            addParam(builder, PARAM_MANUFACTURER, Build.MANUFACTURER);
            addParam(builder, PARAM_SYSTEM_VERSION, DeviceInfo.getSystemVersion());
            addParam(builder, PARAM_DEVICE_ID, DeviceInfo.getDeviceId());
        } catch (Exception e) {
            DebugLog.log("initBuilder", Log.getStackTraceString(e));
        }

        if (!CollectionUtils.isEmpty(extraParams)) {
            addExtraParams(builder, extraParams);
        }

    }

    /**
     * Each pair goes through addParam, so extra parameters get the same name check and value
     * encoding as the common ones.
     */
    public static void addExtraParams(hundredfourgwbtl_2.hundredfourgispkd_2 builder, List<NameValue> params) {
        if (!CollectionUtils.isEmpty(params)) {
            Iterator iterator = params.iterator();

            while (iterator.hasNext()) {
                NameValue node = (NameValue) iterator.next();
                addParam(builder, node.getName(), node.getValue());
            }
        }

    }

    /**
     * Replaces the base of the url with the one the resolver maps its path to, keeping path and query.
     */
    public static String resolveUrl(String url) throws IOException {
        // An unsynced host config fails the request with an IOException instead of sending it to
        // the unresolved host.
        if (hostResolver != null) {
            if (!hostResolver.isSynced(url)) {
                throw new IOException("Host config is not synced!");
            } else {
                try {
                    URL origin = new URL(url);
                    // Example: for a URL with path "/b/c" and query "q=1", getPath gives "/b/c"
                    // and getFile gives "/b/c?q=1". A resolved base B becomes B + "/b/c?q=1",
                    // while an empty result keeps the original URL. A malformed URL is rethrown
                    // wrapped in an IOException.
                    String resolved = hostResolver.resolvePath(origin.getPath());
                    return TextUtils.isEmpty(resolved) ? url : resolved + origin.getFile();
                } catch (Exception e) {
                    throw new IOException(e);
                }
            }
        } else {
            return url;
        }
    }

    /**
     * Parameters with an empty or null name are not added. The value is encoded, then passed
     * through toSafe, before it reaches the builder.
     */
    public static void addParam(hundredfourgwbtl_2.hundredfourgispkd_2 builder, String name, String value) {
        if (!TextUtils.isEmpty(name)) {
            builder.hundredfourdkglshbv(name, ParamCodec.toSafe(ParamCodec.encode(value)));
        } else {
            new StringBuilder().append("name = ").append(name);
        }
    }

    /**
     * Listeners are appended without a duplicate check, so one added twice is called twice per
     * response.
     */
    public static void addResponseListener(ResponseListener listener) {
        if (responseListeners == null) {
            responseListeners = new CopyOnWriteArrayList();
        }

        responseListeners.add(listener);
    }

    public static void setAllowRootCACheck(boolean allow) {
        allowRootCACheck = allow;
    }

    /**
     * Adds an extra parameter, replacing an existing one with the same name.
     */
    public static void putExtraParam(@NonNull String key, @NonNull String value) {
        // The lock only guards creating the list, so two first callers cannot each install a
        // separate list.
        if (extraParams == null) {
            synchronized (HttpConfig.class) {
                if (extraParams == null) {
                    extraParams = new CopyOnWriteArrayList();
                }
            }
        }

        // Example: putting ("src", "2") and then ("src", "101") leaves one src entry, with value
        // "101", moved to the end of the list.
        NameValue existing = null;
        Iterator iterator = extraParams.iterator();

        NameValue node;
        while (iterator.hasNext()) {
            node = (NameValue) iterator.next();
            if (node != null && key.equals(node.getName())) {
                existing = node;
                break;
            }
        }

        if (existing != null) {
            extraParams.remove(existing);
        }

        node = new SimpleNameValue(key, value);
        extraParams.add(node);
    }

    /**
     * Runs on the caller's thread, calling listeners in the order they were added and skipping
     * null entries.
     */
    public static <T extends BaseResponse> void dispatchResponse(T baseResponse) {
        if (responseListeners != null) {

            for (ResponseListener listener : responseListeners) {
                if (listener != null) {
                    listener.onResponse(baseResponse);
                }
            }
        }

    }

    /**
     * isSynced gates resolveUrl; resolvePath maps a URL path to a replacement base, or to an empty
     * value to keep the URL.
     */
    public interface HostResolver {
        boolean isSynced(String url);

        String resolvePath(String path);
    }

}
