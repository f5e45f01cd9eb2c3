/*
 * Stand-in for the executor SDK's logger (not served by any registry): writes through
 * android.util.Log.
 */
package hu

import android.util.Log

object Logger {
    private const val TAG = "the_one_executors"

    @JvmStatic
    fun i(msg: String) {
        Log.i(TAG, msg)
    }

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
