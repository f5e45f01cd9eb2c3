/*
 * Stand-in for the navigation SDK's logger (not served by any registry): writes through
 * android.util.Log.
 */
package logging;

import android.util.Log;

public final class NavLog {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
