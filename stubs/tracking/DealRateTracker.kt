/*
 * Stand-in for the state-detection SDK's deal-rate tracking (obfuscated package, not served by
 * any registry): exposure and click events go to the app's tracker.
 */
package tracking

import com.didi.sdk.business.api.Tracker

object DealRateTracker {
    @JvmStatic
    fun onExpose(type: Int, dealId: String?) = Tracker.getInstance().trackEvent("deal_rate_sw", mapOf("type" to type, "deal_id" to dealId))

    @JvmStatic
    fun onClick(type: Int, dealId: String?, label: String) =
        Tracker.getInstance().trackEvent("deal_rate_ck", mapOf("type" to type, "deal_id" to dealId, "label" to label))
}
