/*
 * Stand-in for the maker's link-state texts config (obfuscated name, its server can't be had): the
 * info last received, whose texts name the connecting, connected and offline link states; null
 * until some arrives (setting info plays its arrival).
 */
package passpoint

class PassPointInfo(val detail: Detail? = null) {
    class Detail(val texts: Texts? = null)

    class Texts(val connectingText: String? = null, val connectedText: String? = null, val offlineText: String? = null)
}

class PassPoint private constructor() {
    @Volatile
    var info: PassPointInfo? = null

    companion object {
        private val INSTANCE = PassPoint()

        @JvmStatic
        fun getInstance(): PassPoint = INSTANCE
    }
}
