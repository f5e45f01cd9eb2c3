/*
 * Stand-in for the maker's face-verification SDK (no registry serves it): no verification page
 * is shown; a verification reports the result its caller set in nextResult, once, and otherwise
 * that the user cancelled.
 */
package com.didichuxing.diface;

import com.didichuxing.diface.core.DiFaceResult;

public class DiFace {
    public interface Callback {
        void onResult(DiFaceResult result);
    }

    public static DiFaceResult nextResult;

    /** Takes the SDK host; the stand-in calls no server. */
    public static void hundredfourajmjvu(String host) {
    }

    /** Initialises the SDK; the stand-in needs nothing. */
    public static void hundredfouroarhg() {
    }

    /** Takes the SDK config; the stand-in shows no page to style. */
    public static void hundredfourdkglshbv(DiFaceConfig config) {
    }

    public static void hundredfourvlcvrbxug(DiFaceParam param, Callback callback) {
        DiFaceResult result = nextResult != null ? nextResult
                : new DiFaceResult(DiFaceResult.ResultCode.USER_CANCEL, param.sessionId);
        nextResult = null;
        callback.onResult(result);
    }
}
