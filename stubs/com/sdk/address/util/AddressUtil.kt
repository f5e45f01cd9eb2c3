/* Stand-in for the address SDK's helpers (no registry serves it): dp to pixels, and a log through android.util.Log. */
package com.sdk.address.util

import android.content.Context
import android.util.Log

object AddressUtil {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
