/*
 * Stand-in for the maker's security-report service interface (no registry serves it); its provider
 * is found through META-INF/services. SecurityInitConfig carries the application and the mode.
 */
package com.didi.sdk.business.api

import android.app.Application
import android.view.MotionEvent

class SecurityInitConfig(val application: Application, val isCommercial: Boolean)

interface SecurityReportService {

    interface TouchReporter {
        fun reset()
        fun onTouchEvent(event: MotionEvent)
        fun onMessage(message: String?)
    }

    fun init(config: SecurityInitConfig)
    fun reportGrabOrder(businessState: String?)
    fun reportGrabOrderJoin(businessState: String?)
    fun reportRefuseOrder(businessState: String?)
    fun reportStartCharge(businessState: String?)
    fun reportStopCharge(businessState: String?)
    fun reportSpeedOrder(businessState: String?)
    fun encryptParam(param: String?): String?
    fun getTouchReporter(): TouchReporter
}
