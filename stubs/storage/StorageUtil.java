/* Stand-in for the maker's key-value storage helper (no registry serves it): strings in the app's SharedPreferences file "storage". */
package storage;

import android.content.Context;

public class StorageUtil {
    private static final String FILE = "storage";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
