/*
 * Turns intercept-view button actions into broadcasts aimed at the trip end page.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Intent
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.foundation.tools.BroadcastUtil

/**
 * 拦截视图listener
 */
internal class NewStrategyInterceptActionListener : DialogServiceProvider.InterceptViewListener {

    override fun onAction(actionBtnID: Int, eventAction: Int, jumpUrl: String?) {
        // An eventAction of 4 takes priority and finishes the page; otherwise only button id 2
        // sends a broadcast, and every other combination does nothing.
        if (eventAction == 4) {
            BroadcastUtil.sendBroadcast(Intent("action_finish_trip_end_page"))
        } else {
            if (actionBtnID == 2) {
                // resume the trip end page countdown
                BroadcastUtil.sendBroadcast(Intent("action_finish_trip_end_page_resume_countdown"))
            }
        }
    }
}
