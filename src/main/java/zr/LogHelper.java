package zr;

import androidx.annotation.RestrictTo;

/**
 * 日志类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class LogHelper {

    public static final String TAG = "logging";

    // Logging output is disabled: these methods only query the flag.
    public static void error(String message, Throwable throwable) {
        isLoggable();
    }

    /**
     * Read on every call; no value is cached here.
     */
    public static boolean isLoggable() {
        return com.didi.sdk.logging.LoggingConfig.getInstance().isDebug();
    }

    public static void warn(String message) {
        isLoggable();
    }

    public static void debug(String message) {
        isLoggable();
    }

    public static void info(String message) {
        isLoggable();
    }

    /**
     * Throws only when the debug flag is set; otherwise the call returns and the error is dropped.
     */
    public static void fatal(String message, Throwable throwable) {
        if (isLoggable()) {
            throw new RuntimeException(message, throwable);
        }
    }
}
