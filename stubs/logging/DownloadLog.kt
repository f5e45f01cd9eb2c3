/*
 * Stand-in for the package-download SDK's logger (no registry serves it): writes through
 * android.util.Log.
 */
package logging

import android.util.Log

object DownloadLog {
    private const val TAG = "DownloadLog"

    @JvmStatic
    fun error(message: String, throwable: Throwable?) {
        Log.e(TAG, message, throwable)
    }

    @JvmStatic
    fun info(message: String) {
        Log.i(TAG, message)
    }
}
