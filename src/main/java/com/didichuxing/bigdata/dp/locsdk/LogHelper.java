/*
 * Debug-level logging under the fixed tag locsdk; callers pass only the message.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.util.Log;

/**
 * The location SDK's debug log, written through android.util.Log.
 */
public class LogHelper {
    public static void debug(String message) {
        Log.d("locsdk", message);
    }
}
