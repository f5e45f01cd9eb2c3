/*
 * Stand-in for the maker's main-thread poster (not served by any registry): posts on the same
 * main-looper Handler as Schedulers, so Schedulers.removeCallbacks cancels what is posted here.
 */
package com.didi.sdk.tools.utils

object UiThreadHandler {
    @JvmStatic
    fun post(task: Runnable?): Boolean = task != null && Schedulers.mainHandler().post(task)

    @JvmStatic
    fun postDelayed(task: Runnable?, delayMillis: Long): Boolean =
        task != null && Schedulers.mainHandler().postDelayed(task, delayMillis)
}
