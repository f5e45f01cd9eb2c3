/* Stand-in for the network-monitor SDK's logger (no registry serves it): writes through android.util.Log. */
package logging;

import android.util.Log;

public final class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
