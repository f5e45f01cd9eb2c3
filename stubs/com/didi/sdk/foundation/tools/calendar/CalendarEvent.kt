/*
 * Stand-in for the maker's calendar event (not served by any registry): what is written to the
 * device calendar; times in milliseconds, maxTips the minutes of warning before the start.
 */
package com.didi.sdk.foundation.tools.calendar

data class CalendarEvent(val title: String, val content: String, val startTime: Long, val endTime: Long, val maxTips: Int)
