/* Stand-in for the key-report SDK's helpers (no registry serves it): number parsing, the panel's night flag, and whether an activity is gone. */
package com.didi.sdk.keyreport.tools

import android.app.Activity

object CommonUtil {
    @JvmStatic
    var isNightMode: Boolean = false
        private set

    @JvmStatic
    fun parseInt(value: String?): Int = value?.trim()?.toIntOrNull() ?: 0

    @JvmStatic
    fun setNightMode(night: Boolean) {
        isNightMode = night
    }

    @JvmStatic
    fun isActivityFinished(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed
}
