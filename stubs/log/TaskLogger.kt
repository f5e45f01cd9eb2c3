/* Stand-in for the maker's task logger (no registry serves it): writes through android.util.Log. */
package log

import android.util.Log

object TaskLogger {
    @JvmStatic
    fun error(message: String) {
        Log.e("TaskLogger", message)
    }
}
