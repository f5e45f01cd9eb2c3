/*
 * Static tracking helpers that put each non-null argument into a string map and send it through
 * TrackerApi; null arguments are skipped, so the event still fires, possibly with an empty map.
 */
package kk

import ak0.Exposed

import com.didi.sdk.business.api.TrackerApi

/**
 * @Description 统计工具
 */
object MsgCenterTracker {

    private val EVENT_ID_PREFIX = "hh_"

    @Exposed
    @JvmStatic
    fun reportTabClick(tabText: String?) {
        val map = HashMap<String, String>()
        if (tabText != null) {
            map["tab"] = tabText
        }
        // The prefix yields the event id hh_msgcenter_tab_ck.
        TrackerApi.get().track(EVENT_ID_PREFIX + "msgcenter_tab_ck", map)
    }

    @Exposed
    @JvmStatic
    fun reportItemSwitch(page: String?, statisticsContent: String?) {
        val map = hashMapOf<String, String>()
        if (page != null) {
            map["page"] = page
        }
        if (statisticsContent != null) {
            map["statistics_content"] = statisticsContent
        }
        TrackerApi.get().track(EVENT_ID_PREFIX + "msg_item_sw", map)
    }
}
