/*
 * Gates Android logging on one shared static threshold. Each wrapper returns 0 without logging
 * when level is above its own priority, and otherwise forwards to android.util.Log and returns
 * that call's result. setLevel changes the threshold for every caller, and because isLevelLocked
 * returns false, the given value is always stored.
 */
package wi0;

import android.util.Log;

public final class LogUtil {

    public static final String LOG_LEVEL_FILE = "loglevel.txt";

    public static final String TAG = "didihttp";

    /**
     * Android priorities rise from VERBOSE through DEBUG, INFO and WARN to ERROR. With the VERBOSE
     * default nothing is filtered, while setting Log.WARN makes verbose, debug and info return 0.
     */
    public static int level = Log.VERBOSE;

    /**
     * Throws on any construction, so the class is used only through its static members.
     */
    public LogUtil() {
        throw new RuntimeException();
    }

    public static int verbose(String tag, String msg) {
        if (level > Log.VERBOSE) {
            return 0;
        }
        return Log.v(tag, msg);
    }

    public static int debug(String tag, String msg) {
        if (level > Log.DEBUG) {
            return 0;
        }
        return Log.d(tag, msg);
    }

    public static int info(String tag, String msg) {
        if (level > Log.INFO) {
            return 0;
        }
        return Log.i(tag, msg);
    }

    public static int warn(String tag, String msg) {
        if (level > Log.WARN) {
            return 0;
        }
        return Log.w(tag, msg);
    }

    public static int warn(String tag, Throwable tr) {
        if (level > Log.WARN) {
            return 0;
        }
        return Log.w(tag, tr);
    }

    public static int error(String tag, String msg) {
        if (level > Log.ERROR) {
            return 0;
        }
        return Log.e(tag, msg);
    }

    public static int error(String tag, String msg, Throwable tr) {
        if (level > Log.ERROR) {
            return 0;
        }
        return Log.e(tag, msg, tr);
    }

    public static int warn(String tag, String msg, Throwable tr) {
        if (level > Log.WARN) {
            return 0;
        }
        return Log.w(tag, msg, tr);
    }

    public static int debug(String tag, String msg, Throwable tr) {
        if (level > Log.DEBUG) {
            return 0;
        }
        return Log.d(tag, msg, tr);
    }

    public static int info(String tag, String msg, Throwable tr) {
        if (level > Log.INFO) {
            return 0;
        }
        return Log.i(tag, msg, tr);
    }

    public static int verbose(String tag, String msg, Throwable tr) {
        if (level > Log.VERBOSE) {
            return 0;
        }
        return Log.v(tag, msg, tr);
    }

    // Logs the object's hash code and the name of the calling method at debug level.
    public static void logCaller(Object obj) {
        StringBuilder sb = new StringBuilder();
        sb.append(obj.hashCode());
        // Element 0 is logCaller itself, so element 1 is the method that called it; the guard
        // omits the name when the trace is too short.
        StackTraceElement[] traces = new Throwable().fillInStackTrace().getStackTrace();
        if (traces != null && traces.length >= 2 && traces[1] != null) {
            sb.append("|").append(traces[1].getMethodName());
        }
        // The tag is the object's simple class name, and the output still passes the debug
        // threshold.
        debug(obj.getClass().getSimpleName(), sb.toString());
    }

    public static boolean isLevelLocked() {
        return false;
    }

    @Deprecated
    public static boolean isLegacyLocked() {
        return false;
    }

    /**
     * Forces VERBOSE while locked; otherwise any int is stored unchecked.
     */
    public static void setLevel(int levelVal) {
        if (isLevelLocked()) {
            LogUtil.level = Log.VERBOSE;
        } else {
            LogUtil.level = levelVal;
        }
    }
}
