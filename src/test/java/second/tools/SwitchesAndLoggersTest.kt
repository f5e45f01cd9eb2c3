/*
 * Checks HookSwitches against Apollo toggles that the test sets, DefaultTagLogger's levels and
 * tags as captured by ShadowLog, and the safe colour parsing extensions. The last test makes a
 * task run through execute throw and waits for HttpDnsManager to flag the thread error and track
 * it.
 */
package second.tools

import android.os.Build
import android.util.Log
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.foundation.logger.DefaultTagLogger
import com.didi.sdk.tools.utils.ktx.color
import com.didi.sdk.tools.utils.ktx.parseColor
import com.didi.tools.performance.hook.utils.HookSwitches
import com.didichuxing.apollo.sdk.Apollo
import com.didiglobal.lolly.HttpDnsManager
import com.didiglobal.lolly.execute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SwitchesAndLoggersTest {

    @Test
    fun hookSwitchesFollowToggleAndModelLists() {
        assertFalse(HookSwitches.isIoThreadCountEnabled())
        // The model list is split on commas with each entry trimmed and blank entries skipped, so
        // " A1, ,MODEL" matches this device.
        Apollo.set("hook_io_thread_count", true, mapOf("white_models" to " A1, ,${Build.MODEL}"))
        assertTrue(HookSwitches.isIoThreadCountEnabled())
        // Matching is exact: the model with an "x" appended does not enable the switch.
        Apollo.set("hook_io_thread_count", true, mapOf("white_models" to "A1,${Build.MODEL}x"))
        assertFalse(HookSwitches.isIoThreadCountEnabled())
        Apollo.set("hook_io_thread_count_check", true)
        assertTrue(HookSwitches.isIoThreadCountCheckEnabled())
        // A black-listed model, even padded with spaces, turns the hook off while its toggle is
        // on.
        Apollo.set("thread_suspend_abort_hook", true, mapOf("black_models" to "B, ${Build.MODEL} "))
        assertFalse(HookSwitches.isThreadSuspendAbortHookEnabled())
    }

    @Test
    fun defaultTagLoggerRoutesLevelsAndTags() {
        ShadowLog.clear()
        val logger = DefaultTagLogger()
        logger.w("net", "slow")
        // Without a tag, error logs under "default" as the message, a newline and then the
        // throwable's text.
        logger.error("failed", IllegalStateException("boom"))
        // fatal maps to the ASSERT priority.
        logger.fatal("t", "dead")
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("net").single().type)
        val error = ShadowLog.getLogsForTag("default").single()
        assertEquals(Log.ERROR, error.type)
        assertTrue(error.msg.startsWith("failed\n") && error.msg.contains("boom"))
        assertEquals(Log.ASSERT, ShadowLog.getLogsForTag("t").single().type)
    }

    @Test
    fun colorsParseSafely() {
        // "#FF0000" gives opaque red as the signed ARGB int of 0xFFFF0000.
        assertEquals(0xFFFF0000.toInt(), "#FF0000".parseColor())
        // An unparsable string returns the given fallback, and a null string's color is 0.
        assertEquals(5, "red-ish".parseColor(5))
        assertEquals(0, (null as String?).color)
    }

    @Test(timeout = 5000)
    fun dnsTaskFailureIsMarkedAndTracked() {
        OmegaTracker.getInstance().events.clear()
        // The failure is reported off the test thread, so the test polls for the tracking event
        // before checking the flag and the thread_error param.
        execute { throw IllegalStateException("no route") }
        while (OmegaTracker.getInstance().events.none { it.id == "tech_lolly_dns_thread_error" }) Thread.sleep(10)
        assertTrue(HttpDnsManager.markThreadError)
        assertEquals("no route", OmegaTracker.getInstance().events.last().params["thread_error"])
    }
}
