/*
 * Gives this package an uptime clock and NetLog logging under the WeakNet tag.
 */
package com.didiglobal.teemo

import android.os.SystemClock
import teemolog.NetLog

internal const val tag = "WeakNet"

/**
 * Uptime stops during deep sleep, so intervals measured with it leave out time spent asleep.
 */
internal fun getUptimeMillis() = SystemClock.uptimeMillis()

internal fun logInfo(message: String) {
    NetLog.info(tag, message)
}

internal fun logError(message: String, throwable: Throwable? = null) {
    NetLog.error(tag, message, throwable)
}
