/* Stand-in for the location SDK's logger (the maker's SDK; no registry serves it): writes through android.util.Log. */
package com.didichuxing.bigdata.dp.locsdk.common.log

import android.util.Log

object LogHelper {
    private const val TAG = "locsdk"

    @JvmStatic
    fun i(message: String) {
        Log.i(TAG, message)
    }

    @JvmStatic
    fun logError(e: Throwable) {
        Log.e(TAG, e.message, e)
    }
}
