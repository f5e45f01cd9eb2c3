/* Stand-in for the key-report SDK's logger (no registry serves it): formats the message with its arguments (String.format) and writes it through android.util.Log. */
package log

import android.util.Log

object Logger {
    @JvmStatic
    fun log(tag: String, message: String, vararg args: Any?) {
        Log.i(tag, if (args.isEmpty()) message else String.format(message, *args))
    }
}
