/*
 * Stand-in for the listen-status SDK's tracking (obfuscated package, not served by any registry):
 * show and click events go to the app's tracker.
 */
package tracking

import com.didi.sdk.business.api.Tracker

object ListenStatusLog {
    @JvmStatic
    fun logShow(type: Int, id: String?) = Tracker.getInstance().trackEvent("listen_status_sw", mapOf("type" to type, "id" to id))

    @JvmStatic
    fun logClick(type: Int, id: String?, text: String) =
        Tracker.getInstance().trackEvent("listen_status_ck", mapOf("type" to type, "id" to id, "text" to text))
}
