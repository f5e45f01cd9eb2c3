/*
 * Sends messages to android.util.Log under one fixed tag, and each method first asks LoggingConfig
 * whether debug is on, so nothing is logged otherwise.
 */
package zr;

import android.util.Log;

import androidx.annotation.RestrictTo;

/**
 * 日志类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LogHelper {

    public static final String TAG = "logging";

    public static void error(String message, Throwable throwable) {
        if (isLoggable()) {
            Log.e(TAG, message, throwable);
        }
    }

    public static boolean isLoggable() {
        return com.didi.sdk.logging.LoggingConfig.getInstance().isDebug();
    }

    public static void warn(String message) {
        if (isLoggable()) {
            Log.w(TAG, message);
        }
    }

    public static void debug(String message) {
        if (isLoggable()) {
            Log.d(TAG, message);
        }
    }

    public static void info(String message) {
        if (isLoggable()) {
            Log.i(TAG, message);
        }
    }

    public static void fatal(String message, Throwable throwable) {
        if (isLoggable()) {
            // Only debug mode turns a fatal report into a thrown exception; otherwise the call
            // returns and the message and throwable are dropped.
            throw new RuntimeException(message, throwable);
        }
    }
}
