/*
 * Stand-in for the maker's activity helper (no registry serves it): an activity is invalid when it
 * is missing, finishing or destroyed.
 */
package com.didi.sdk.tools.utils

import android.app.Activity

object ActivityUtils {
    @JvmStatic
    fun isActivityInvalid(activity: Activity?): Boolean =
        activity == null || activity.isFinishing || activity.isDestroyed
}
