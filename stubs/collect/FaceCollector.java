/*
 * Stand-in for the capture SDK's collector (no registry serves it): no capture page is shown; a
 * collection reports the result its caller set in nextResult, once, and otherwise that the user
 * cancelled.
 */
package collect;

import android.content.Context;

import com.didi.safety.onesdk.CollectResult;
import com.didi.safety.onesdk.OneSdkParam;

public class FaceCollector {
    public interface Callback {
        void onResult(CollectResult result);
    }

    public static CollectResult nextResult;

    /** Initialises the collector; the stand-in needs nothing. */
    public static void init(Context context) {
    }

    public static void startCollect(OneSdkParam param, Callback callback) {
        CollectResult result = nextResult != null ? nextResult
                : new CollectResult(CollectResult.CODE_USER_CANCEL, false);
        nextResult = null;
        callback.onResult(result);
    }
}
