/* Stand-in for the key-report SDK's reporter (its collection server can't be had): each report goes to the tracking SDK entry (Omega) as one event. */
package com.didi.sdk.keyreport.tools

import com.didichuxing.omega.sdk.Omega

object ReportUtil {
    const val EVENT_COMMIT = "keyreport_user_exp_commit"
    const val EVENT_CLOSE = "keyreport_user_exp_close"
    const val EVENT_VOTE = "keyreport_user_exp_vote"

    @JvmStatic
    fun reportCommit(params: Map<String, Any?>?) = Omega.trackEvent(EVENT_COMMIT, params)

    @JvmStatic
    fun reportClose(attrs: Map<String, Any?>?) = Omega.trackEvent(EVENT_CLOSE, attrs)

    @JvmStatic
    fun reportVote(params: Map<String, Any?>?) = Omega.trackEvent(EVENT_VOTE, params)
}
