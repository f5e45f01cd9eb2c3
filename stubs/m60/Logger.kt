/*
 * Stand-in for the maker's HTTP-DNS log (obfuscated package, not served by any registry): writes
 * through android.util.Log.
 */
package m60

import android.util.Log

object Logger {
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable?) {
        Log.e(tag, message, throwable)
    }
}
