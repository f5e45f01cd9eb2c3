package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.foundation.tools.calendar.CalendarEvent
import com.didi.sdk.tools.utils.TextUtil

/**
 * Converts the notice into a calendar event (seconds to milliseconds); returns null when content or a time field is missing.
 */
fun CalendarNoticeInfo?.toCalendarInfo(): CalendarEvent? {
    if (TextUtil.isEmpty(this?.content) ||
        this?.startTime == null ||
        this.duration == null ||
        this.remindTime == null
    ) {
        return null
    }

    // Seconds become milliseconds. For example, start 1000 and duration 600 give 1,000,000 and
    // 1,600,000.
    val startTime = this.startTime!! * 1000
    val endTime = (this.startTime!! + this.duration!!) * 1000
    // This is the minutes before start. For example, start 3600 and remind 3000 give 10.
    val maxTips = ((this.startTime!! - this.remindTime!!) / 60).toInt()
    return CalendarEvent(
        title = this.title.orEmpty(),
        content = this.content.orEmpty(),
        startTime = startTime,
        endTime = endTime,
        maxTips = maxTips
    )
}
