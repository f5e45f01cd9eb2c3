/*
 * Stand-in for the maker's event-tracking services (their collection server can't be had).
 * Callers reach one tracker under several names: Tracker.getInstance(), TrackerApi.get(),
 * TrackerProvider.getTracker(), EventTrackerApi.getInstance(), EventTracker.getInstance(),
 * BusinessAnalytics.getInstance() and Statistics.getInstance(), calling track(...), trackEvent(...) or trackSimpleEvent(...). Every event goes to the app's OmegaTracker, which keeps
 * and logs it.
 */
package com.didi.sdk.business.api

class Tracker private constructor() {

    @JvmOverloads
    fun trackEvent(eventId: String, params: Map<String, Any?>? = null) {
        OmegaTracker.getInstance().trackEvent(eventId, params)
    }

    fun track(eventId: String, params: Map<String, Any?>?) = trackEvent(eventId, params)

    fun trackSimpleEvent(eventId: String) = trackEvent(eventId, null)

    companion object {
        private val INSTANCE = Tracker()

        @JvmStatic
        fun getInstance(): Tracker = INSTANCE
    }
}

object TrackerApi {
    @JvmStatic
    fun get(): Tracker = Tracker.getInstance()
}

object TrackerProvider {
    @JvmStatic
    fun getTracker(): Tracker = Tracker.getInstance()
}

typealias EventTrackerApi = Tracker

typealias EventTracker = Tracker

typealias BusinessAnalytics = Tracker

typealias Statistics = Tracker
