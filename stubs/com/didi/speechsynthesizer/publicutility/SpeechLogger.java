/* Stand-in for the speech SDK's logger (no registry serves it): writes through android.util.Log. */
package com.didi.speechsynthesizer.publicutility;

import android.util.Log;

public class SpeechLogger {
    private static final String TAG = "SpeechLogger";

    public static void logD(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void logI(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logV(String message) {
        Log.v(TAG, String.valueOf(message));
    }
}
