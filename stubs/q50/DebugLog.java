/*
 * Stand-in for the track SDK's debug logger (not served by any registry): writes through
 * android.util.Log.
 */
package q50;

import android.util.Log;

public final class DebugLog {
    public static final String TAG = "TrackLib";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
