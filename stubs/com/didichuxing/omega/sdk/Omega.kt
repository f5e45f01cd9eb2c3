/*
 * Stand-in for the maker's tracking SDK entry point (its collection server can't be had):
 * events go to the app's OmegaTracker, which keeps and logs them.
 */
package com.didichuxing.omega.sdk

import com.didi.sdk.business.api.OmegaTracker

object Omega {
    @JvmStatic
    @JvmOverloads
    fun trackEvent(eventId: String, attrs: Map<String, Any?>? = null) {
        OmegaTracker.getInstance().trackEvent(eventId, attrs)
    }
}
