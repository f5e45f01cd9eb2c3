/*
 * Keeps the gateway URL, app key, app secret and extra headers as process-wide static state.
 * configure sets them from an IEnvContext, and configureFromTracker from an ITrackerContext. Each
 * setter ignores missing input (empty URL, null key, secret or map), so a later partial
 * configuration keeps earlier values. Until configured, the URL is URL_KOP, the key and secret are
 * empty, and the header map is null.
 */
package d50;

import android.text.TextUtils;

import com.didichuxing.tracklib.IEnvContext;
import com.didichuxing.tracklib.ITrackerContext;

import java.util.HashMap;
import java.util.Map;

public class KopConfig {
    public static final String URL_KOP = "https://gateway.example:443/gateway?";
    public static final String URL_KOP_OSIM = "https://osim.example:443/kop_osim/gateway?";
    /**
     * Static and unsynchronized, so every caller in the process shares one value.
     */
    public static String currentUrl = URL_KOP;
    public static String appSecret = "";
    public static String appKey = "";
    public static Map<String, String> extraHeaders;

    /**
     * A null context leaves all settings untouched. Within a non-null one, an empty URL or null
     * header map leaves the matching setting unchanged.
     */
    public static void configure(IEnvContext eContext) {
        if (eContext != null) {
            setUrl(eContext.getUrlKop());
            setExtraHeaders(eContext.getKopHeaders());
        }
    }

    public static void configureFromTracker(ITrackerContext tContext) {
        if (tContext != null) {
            setAppKey(tContext.getAppKey());
            setAppSecret(tContext.getAppSecret());
        }
    }

    public static String getUrl() {
        return currentUrl;
    }

    public static void setUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            currentUrl = url;
        }
    }

    public static String getAppSecret() {
        return appSecret;
    }

    public static void setAppSecret(String secret) {
        if (secret != null) {
            appSecret = secret;
        }
    }

    public static String getAppKey() {
        return appKey;
    }

    public static void setAppKey(String key) {
        if (key != null) {
            appKey = key;
        }
    }

    /**
     * Returns the stored map itself, so changes by a caller affect later readers. Returns null
     * until setExtraHeaders has received a non-null map.
     */
    public static Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }

    public static void setExtraHeaders(Map<String, String> extras) {
        // The copy detaches the stored map from the caller's map. A null argument is ignored, as
        // in setAppKey, so a context without KOP headers keeps the earlier ones.
        if (extras != null) {
            extraHeaders = new HashMap<>(extras);
        }
    }
}
