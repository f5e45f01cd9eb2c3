/*
 * Samples memory figures periodically and sends them as one tracking event, only while a remote
 * toggle allows it. startPolling cancels any running timer, then starts a countdown that reports
 * when it finishes and restarts itself. stopPolling cancels and clears the single shared timer.
 */
package com.peltelin.driver.util

import com.didi.sdk.business.api.BusinessEnvironment
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.api.ToggleCenter
import com.didi.sdk.tools.utils.CountDownTimer

object MemoryDetectManager {

    private val mApolloToggle by lazy {
        ToggleCenter.getInstance()
            .get("hhdriver_memory_detect_toggle")
    }

    private val mIntervalTime by lazy {
        // The interval is in seconds and defaults to 60. It is read once, so later changes to the
        // parameter are not picked up.
        mApolloToggle.getExperiment().getParam("polling_interval_time", 60)
    }

    private var mTimer: CountDownTimer? = null;

    @JvmStatic
    fun startPolling() {
        // Cancelling first keeps at most one timer running when startPolling is called repeatedly.
        stopPolling()
        if (mApolloToggle.allow() && mIntervalTime > 0) {
            // With an interval of 60, the countdown lasts 60000 ms and ticks every 1000 ms. The
            // ticks do nothing.
            mTimer = object : CountDownTimer(mIntervalTime * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {

                }

                // Report once per interval, then start the next round
                override fun onFinish() {
                    reportMemoryState()
                    // Restarting here makes the report repeat until stopPolling cancels the timer.
                    start()
                }
            }.apply { start() }
        }
    }

    @JvmStatic
    fun stopPolling() {
        mTimer?.cancel()
        mTimer = null
    }

    private fun reportMemoryState() {
        val reportData = hashMapOf<String, Any?>()
        // Adding 0.00 turns the value into a Double, so the division keeps fractions. Used memory
        // is divided once by 1024, and the other two values by 1024*1024.
        reportData["consume_mem"] = OmegaUtils.getAppUsedMemory().plus(0.00)/1024
        reportData["avail_mem"] = OmegaUtils.getAvailableMemory().plus(0.00)/(1024*1024)
        reportData["total_mem"] = OmegaUtils.getTotalMemory().plus(0.00)/(1024*1024)
        // This is null when there is no current activity.
        reportData["current_page_name"] = BusinessEnvironment.getInstance().getCurrentActivity()?.javaClass?.canonicalName
        OmegaTracker.getInstance().trackEvent(
            "tech_hh_app_memory_state_bt",
            reportData)

    }
}
