/* Stand-in for the pay SDK's tracking helper (not served by any registry): events go to the app's tracker. */
package com.fin.pay.pay.util

import com.didi.sdk.business.api.Tracker

object OmegaUtils {
    @JvmStatic
    fun trackEvent(eventId: String, params: Map<String, Any?>) = Tracker.getInstance().trackEvent(eventId, params)
}
