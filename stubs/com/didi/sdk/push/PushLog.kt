/* Stand-in for the maker's push-SDK logger (no registry serves it): writes through android.util.Log from the level set (android.util.Log priorities). */
package com.didi.sdk.push

import android.util.Log

object PushLog {
    @Volatile
    private var level = Log.INFO

    @JvmStatic
    fun setLevel(level: Int) {
        this.level = level
    }

    @JvmStatic
    fun d(tag: String, msg: String) {
        if (level <= Log.DEBUG) Log.d(tag, msg)
    }
}
