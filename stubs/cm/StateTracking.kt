/*
 * Stand-ins for the state-detection SDK's tracking (obfuscated package, not served by any
 * registry): show, view and click events go to the app's tracker.
 */
package cm

import com.didi.sdk.business.api.Tracker

object StateTracker {
    @JvmStatic
    fun trackShow(type: Int, id: String?) = Tracker.getInstance().trackEvent("state_item_sw", mapOf("type" to type, "id" to id))

    @JvmStatic
    fun trackClick(type: Int, id: String?, text: String) =
        Tracker.getInstance().trackEvent("state_item_ck", mapOf("type" to type, "id" to id, "text" to text))
}

object DetectionReporter {
    @JvmStatic
    fun reportView(type: Int, id: String?) = Tracker.getInstance().trackEvent("detection_item_sw", mapOf("type" to type, "id" to id))

    @JvmStatic
    fun report(type: Int, id: String?, title: String) =
        Tracker.getInstance().trackEvent("detection_item_ck", mapOf("type" to type, "id" to id, "title" to title))
}
