/*
 * Stand-in for the maker's key-value storage helper (no registry serves it): strings in the app's
 * SharedPreferences file "storage"; the "token" key answers the signed-in driver's session token,
 * which UserInfoProvider holds (sign-in is not rebuilt).
 */
package storage;

import android.content.Context;

import com.didi.sdk.business.api.UserInfoProvider;

public class StorageUtil {
    private static final String FILE = "storage";

    public static String getString(Context context, String key) {
        if ("token".equals(key)) return UserInfoProvider.getInstance().getToken();
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
