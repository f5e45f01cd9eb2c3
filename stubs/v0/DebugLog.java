/* Stand-in for the driving-recorder SDK's debug log (obfuscated package v0; no registry serves it): writes through android.util.Log. */
package v0;

import android.util.Log;

public final class DebugLog {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
