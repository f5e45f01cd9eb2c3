/* Stand-in for the hybrid engine's logger (obfuscated package ic; no registry serves it): writes through android.util.Log. */
package ic

import android.util.Log

object Logger {
    @JvmStatic
    fun d(tag: String, msg: String) { Log.d(tag, msg) }

    @JvmStatic
    fun debug(tag: String, msg: String) { Log.d(tag, msg) }
}
