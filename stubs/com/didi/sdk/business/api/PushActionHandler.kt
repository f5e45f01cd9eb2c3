/*
 * Stand-ins for the maker's push-message services (not served by any registry): the action of a
 * pushed message opens its url through NavigationHelper from the activity in front (else the
 * application); exposures of pushed messages are kept and logged (their server can't be had).
 */
package com.didi.sdk.business.api

import android.util.Log

object PushActionHandler {
    @JvmStatic fun getInstance(): PushActionHandler = this

    fun handleAction(url: String?, actionType: Int, extra: String?) {
        val env = BusinessEnvironment.getInstance()
        NavigationHelper.openUrl(env.topActivity ?: env.appContext, url)
    }
}

object ExposureReporter {
    @JvmStatic fun getInstance(): ExposureReporter = this

    /** (message id, exposure type) in the order reported. */
    val reported: MutableList<Pair<String?, Int>> = java.util.Collections.synchronizedList(ArrayList())

    fun reportExposure(id: String?, type: Int) {
        reported.add(id to type)
        Log.i("ExposureReporter", "$id $type")
    }
}
