/*
 * Stand-in for the maker's repeat-click guard (not served by any registry), called as
 * ClickUtils.isFastDoubleClick() and ClickUtil.isFastClick(): true when the previous click came
 * less than 500 ms before this one (on the uptime clock).
 */
package com.didi.sdk.tools.utils

import android.os.SystemClock

object ClickUtils {
    private const val INTERVAL_MS = 500L
    private var last = Long.MIN_VALUE / 2

    @JvmStatic
    @Synchronized
    fun isFastDoubleClick(): Boolean {
        val now = SystemClock.uptimeMillis()
        val fast = now - last in 0 until INTERVAL_MS
        last = now
        return fast
    }

    @JvmStatic
    fun isFastClick(): Boolean = isFastDoubleClick()
}

typealias ClickUtil = ClickUtils
