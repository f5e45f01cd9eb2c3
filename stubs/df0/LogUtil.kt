/* Stand-in for the address SDK's debug logger (no registry serves it): writes through android.util.Log. */
package df0

import android.util.Log

object LogUtil {
    @JvmStatic
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
