/*
 * Stand-in for the maker's screen helper (not served by any registry): the screen size from the
 * application's display metrics and the status-bar height from the system's dimension.
 */
package com.didi.sdk.tools.utils

import android.content.res.Resources
import com.didi.sdk.business.api.BusinessEnvironment

object ScreenUtils {
    private val resources: Resources get() = BusinessEnvironment.getInstance().appContext.resources

    @JvmStatic
    fun getScreenWidth(): Int = resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = resources.displayMetrics.heightPixels

    @JvmStatic
    fun getStatusBarHeight(): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
