/*
 * Stand-in for the capture SDK's manager (no registry serves it): the controller of the running
 * session, the SDK's key-value store (the app's SharedPreferences file "jalnovel"), the common
 * tracking parameters, and the result the session was finished with.
 */
package sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.BusinessEnvironment;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class JalnoVelManager {
    private static SdkController controller;
    public static outcome.JalnoVelResult finishedWith;

    public static SdkController getController() {
        return controller;
    }

    public static void setController(SdkController c) {
        controller = c;
        finishedWith = null;
    }

    public static void finishWith(outcome.JalnoVelResult result, JSONObject params) {
        finishedWith = result;
        controller = null;
    }

    public static Map<String, Object> buildTrackParams(Map<String, Object> params) {
        Map<String, Object> all = new HashMap<>(params);
        all.put("sdk_version", jalnovel.BuildInfo.VERSION_NAME);
        return all;
    }

    public static Store getStore() {
        return new Store(BusinessEnvironment.getInstance().getAppContext()
                .getSharedPreferences("jalnovel", Context.MODE_PRIVATE));
    }

    public static class Store {
        private final SharedPreferences prefs;

        Store(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public Object get(String key, Object defaultValue) {
            Object value = prefs.getAll().get(key);
            return value != null ? value : defaultValue;
        }

        public SharedPreferences.Editor put(String key, Object value) {
            SharedPreferences.Editor editor = prefs.edit();
            if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) editor.putInt(key, (Integer) value);
            else if (value instanceof Long) editor.putLong(key, (Long) value);
            else editor.putString(key, value == null ? null : value.toString());
            return editor;
        }
    }
}
