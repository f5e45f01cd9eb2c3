/*
 * Stand-in for the maker's logging SDK (not served by any registry). It writes through
 * android.util.Log under the tag it is given, honours the debug flag of the LogConfig that
 * init() received, and on an uncaught exception logs the crash message that config builds.
 */
package com.didi.sdk.business.api

import android.util.Log

class SdkLogger private constructor() {

    @Volatile
    var config: LogConfig? = null
        private set

    fun init(config: LogConfig) {
        this.config = config
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        if (previous is CrashLogger) return
        Thread.setDefaultUncaughtExceptionHandler(CrashLogger(previous))
    }

    private inner class CrashLogger(val previous: Thread.UncaughtExceptionHandler?) :
        Thread.UncaughtExceptionHandler {
        override fun uncaughtException(t: Thread, e: Throwable) {
            val message = config?.crashMessageBuilder?.invoke(e) ?: Log.getStackTraceString(e)
            Log.e(TAG, message)
            previous?.uncaughtException(t, e)
        }
    }

    fun debug(tag: String?, msg: String?) {
        if (config?.debug == true) Log.d(tag ?: TAG, msg ?: "")
    }

    fun info(tag: String?, msg: String?) {
        Log.i(tag ?: TAG, msg ?: "")
    }

    @JvmOverloads
    fun error(tag: String?, msg: String?, tr: Throwable? = null) {
        Log.e(tag ?: TAG, msg ?: "", tr)
    }

    fun log(msg: String?) = info(TAG, msg)

    @JvmOverloads
    fun log(tag: String?, msg: String?, tr: Throwable? = null) {
        if (tr == null) info(tag, msg) else error(tag, msg, tr)
    }

    fun logMessage(msg: String?) = info(TAG, msg)

    fun logWarning(msg: String?) {
        Log.w(TAG, msg ?: "")
    }

    fun logError(msg: String?, tr: Throwable?) = error(TAG, msg, tr)

    fun logTaggedError(tag: String?, msg: String?, tr: Throwable?) = error(tag, msg, tr)

    companion object {
        private const val TAG = "SdkLogger"

        @JvmField
        val instance = SdkLogger()

        @JvmStatic
        fun getInstance(): SdkLogger = instance

        @JvmStatic
        fun getLogger(): SdkLogger = instance

        @JvmStatic
        fun logger(): SdkLogger = instance

        @JvmStatic
        fun l(): SdkLogger = instance
    }
}
