/* Stand-in for the maker's main-thread handler (no registry serves it): posts to the main looper. */
package com.didi.sdk.util

import android.os.Handler
import android.os.Looper

object UiThreadHandler {
    private val handler get() = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(runnable: Runnable) = handler.post(runnable)

    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) = handler.postDelayed(runnable, delayMillis)
}
