/*
 * Stand-in for the home SDK's calendar notice from the server (not served by any registry):
 * the fields the tree reads; times in seconds.
 */
package com.didi.sdk.business.core.home.api.model

class CalendarNoticeInfo(
    var title: String? = null,
    var content: String? = null,
    var startTime: Long? = null,
    var duration: Long? = null,
    var remindTime: Long? = null
)
