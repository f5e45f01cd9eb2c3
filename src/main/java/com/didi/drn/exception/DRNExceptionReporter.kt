/*
 * resolveContainer picks the front activity as a report's container when it shows the root view;
 * report then sends metadata, message and container class name as one tracking event under
 * EVENT_ID.
 */
package com.didi.drn.exception

import android.view.View
import com.didi.drn.exception.report.DRNExceptionReport
import com.facebook.react.bridge.ReactApplicationContext
import com.didichuxing.omega.sdk.Omega

/**
 * Sends each DRN exception report as a tracking event: its metadata, message and container.
 */
class DRNExceptionReporter private constructor() {

    fun report(report: DRNExceptionReport) {
        val attrs = HashMap<String, Any?>()
        // Meta keys are copied first, so a meta key named message or container is overwritten by
        // the two values set below.
        report.meta.keys().forEach { attrs[it] = report.meta.opt(it) }
        attrs["message"] = report.exception.message
        attrs["container"] = report.container?.javaClass?.name
        Omega.trackEvent(EVENT_ID, attrs)
    }

    companion object {
        const val EVENT_ID = "drn_js_exception"
        val instance = DRNExceptionReporter()
    }
}

/**
 * The activity in front when it shows the React root view with this tag, else null.
 */
fun ReactApplicationContext.resolveContainer(rootTag: Int): Any? =
    currentActivity?.takeIf { it.findViewById<View>(rootTag) != null }
