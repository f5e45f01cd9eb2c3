/*
 * Builds one line per call as "[ Fusion ] tag : message" and passes it to the logger given to
 * setLogger; until one is set, each call builds the text and drops it.
 */
package ic

import ak0.Exposed

object FusionLog {
    private var logger: FusionLogger? = null

    @Exposed
    @JvmStatic
    fun logTagged(tag: String = "", message: String = "") {
        write(tag, message)
    }

    @Exposed
    @JvmStatic
    fun logMessage(message: String = "") {
        // An empty tag keeps the separators, so logMessage("hi") yields "[ Fusion ]  : hi" with
        // two spaces.
        write("", message)
    }

    fun setLogger(fusionLogger: FusionLogger) {
        this.logger = fusionLogger
    }

    private fun write(tag: String = "", message: String = "") {
        StringBuilder().apply {
            append("[ Fusion ]")
            append(" ")
            append(tag)
            append(" : ")
            append(message)

            if(logger != null) logger?.log(toString())

            clear()
        }
    }
}
