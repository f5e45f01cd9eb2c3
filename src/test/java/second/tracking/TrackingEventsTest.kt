/*
 * Checks the event ids and parameters that several trackers send through OmegaTracker, read back
 * from its in-memory events list. The list is cleared before each test. last(id) returns the
 * params of the newest event with that id and throws NoSuchElementException if there is none.
 */
package second.tracking

import app.share.ShareTracker
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.ai_assistant.model.AiTrackEvent
import com.peltelin.driver.order_serving.voiceassistant.VoiceAssistantOmegaUtil
import ei.DispatchStatusReporter
import kk.MsgCenterTracker
import nh.AIAssistantCardTrackUtil
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackingEventsTest {

    /**
     * Read through a getter so each access sees the singleton's current list.
     */
    private val events get() = OmegaTracker.getInstance().events

    @Before
    fun clear() = events.clear()

    private fun last(id: String) = events.last { it.id == id }.params

    @Test
    fun dispatchReportAddsCurrentDispatchOnlyWhenKnown() {
        // Even a null dispatch id is sent under dispatch_id. The current_* keys are only added
        // when a current dispatch id is given: "" with a null status adds neither, while "d2" with
        // 5 adds both.
        DispatchStatusReporter.report(null, 3, 1, "", null)
        DispatchStatusReporter.report("d1", 3, 0, "d2", 5)
        val reports = events.filter { it.id == "hh_receive_msg_sw" }.map { it.params }
        assertEquals(2, reports.size)
        assertEquals(true, reports[0].containsKey("dispatch_id"))
        assertEquals(false, reports[0].containsKey("current_dispatch_id"))
        assertEquals(false, reports[0].containsKey("current_dispatch_status"))
        assertEquals("d2", reports[1]["current_dispatch_id"])
        assertEquals(5, reports[1]["current_dispatch_status"])
    }

    @Test
    fun aiCardTrackDropsBlankKeysAndNullValuesAndBlankEvents() {
        // A null event and a blank event id send nothing. Blank keys and null values are dropped,
        // and a null param map still sends the event.
        AIAssistantCardTrackUtil.track(null)
        AIAssistantCardTrackUtil.track(AiTrackEvent(" ", mapOf("a" to 1)))
        AIAssistantCardTrackUtil.track(AiTrackEvent("ai_ck", mapOf("a" to 1, " " to 2, "b" to null)))
        AIAssistantCardTrackUtil.track(AiTrackEvent("ai_sw", null))
        assertEquals(listOf("ai_ck", "ai_sw"), events.map { it.id })
        assertEquals(1, last("ai_ck")["a"])
        assertEquals(false, last("ai_ck").containsKey(" ") || last("ai_ck").containsKey("b"))
    }

    @Test
    fun trackersSendTheirEventsWithParams() {
        // A null tab leaves the tab key out instead of sending null.
        MsgCenterTracker.reportTabClick(null)
        MsgCenterTracker.reportItemSwitch("home", "c1")
        ShareTracker.trackWechatShare("order")
        VoiceAssistantOmegaUtil.reportCardSwitch("o1")
        assertEquals(false, last("hh_msgcenter_tab_ck").containsKey("tab"))
        assertEquals("c1", last("hh_msg_item_sw")["statistics_content"])
        assertEquals("order", last("kf_screenshot_share_wechat_ck")["page"])
        assertEquals("o1", last("hh_voice_assistant_card_sw")["order_id"])
    }
}
