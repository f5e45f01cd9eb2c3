/* Stand-in for the maker's speech logger (not served by any registry): writes through android.util.Log. */
package support

import android.util.Log

object TtsLogger {
    @JvmStatic
    fun log(message: String) {
        Log.i("Tts", message)
    }
}
