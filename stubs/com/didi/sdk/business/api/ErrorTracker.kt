/* Stand-in for the maker's error tracker (its collection server can't be had): writes each error through android.util.Log. */
package com.didi.sdk.business.api

import android.util.Log

class ErrorTracker private constructor() {

    fun trackError(tag: String, e: Throwable) {
        Log.e(tag, e.message, e)
    }

    companion object {
        private val INSTANCE = ErrorTracker()

        @JvmStatic
        fun getInstance(): ErrorTracker = INSTANCE
    }
}
