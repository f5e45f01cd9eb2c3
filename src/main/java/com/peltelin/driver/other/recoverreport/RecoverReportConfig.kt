/*
 * Reads recover-report settings from a remote toggle's experiment parameters on each call, with a
 * built-in default when the parameter is absent.
 */
package com.peltelin.driver.other.recoverreport

import com.didichuxing.apollo.sdk.Apollo

/**
 * The recover-report settings, from the remote toggle "hh_driver_recover_report".
 */
object RecoverReportConfig {
    private const val TOGGLE = "hh_driver_recover_report"

    /** Seconds between two writes of the last-alive timestamp; 15 unless the toggle sets it. */
    fun getIntervalSeconds(): Int = Apollo.getToggle(TOGGLE, false).experiment().getParam("interval", 15)
}
