/* Stand-in for the address SDK's logger (no registry serves it): writes through android.util.Log. */
package com.sdk.address.util

import android.util.Log

object AddressLogger {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    @JvmStatic
    fun v(tag: String, msg: String) {
        Log.v(tag, msg)
    }
}
