/*
 * Singleton that turns a URI into a VIEW intent limited to the app's package, then either checks
 * that some activity resolves it or starts that activity from the application context.
 */
package com.peltelin.driver

import android.content.Intent
import android.net.Uri
import com.didi.sdk.business.api.BusinessEnvironment
import com.didi.sdk.business.api.SdkLogger

/**
 * The app's page router: an app URI opens the page of this app whose intent filter takes it
 * (ACTION_VIEW, limited to the app's own package).
 */
class DriverRouter private constructor() {

    private fun intent(uri: Uri): Intent {
        val context = BusinessEnvironment.getInstance().appContext
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than an activity; without it startActivity throws.
        return Intent(Intent.ACTION_VIEW, uri).setPackage(context.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    /** Whether a page of the app takes [uri]. */
    fun canHandle(uri: Uri?): Boolean = uri != null &&
        intent(uri).resolveActivity(BusinessEnvironment.getInstance().appContext.packageManager) != null

    fun navigate(uri: Uri?) {
        if (uri == null) return
        // A null uri does nothing, and a failure to start, such as no matching page, is logged
        // instead of thrown.
        try {
            BusinessEnvironment.getInstance().appContext.startActivity(intent(uri))
        } catch (e: Exception) {
            SdkLogger.getInstance().error("DriverRouter", "no page for $uri", e)
        }
    }

    companion object {
        private val INSTANCE = DriverRouter()

        @JvmStatic
        fun getInstance(): DriverRouter = INSTANCE
    }
}
