/*
 * Static accessor that casts the business environment's application to DriverApplication for
 * callers that need that type.
 */
package com.peltelin.driver.app

import com.didi.sdk.business.api.BusinessEnvironment
import com.peltelin.driver.DriverApplication

/** The app's application as the bridge services reach it: the running DriverApplication. */
object HHDriverApplication {
    @JvmStatic
    fun getApplicationContext(): DriverApplication = BusinessEnvironment.getInstance().app as DriverApplication
}
