/*
 * Stand-in for the maker's network-quality log (obfuscated package, not served by any registry):
 * writes through android.util.Log.
 */
package teemolog

import android.util.Log

object NetLog {
    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
