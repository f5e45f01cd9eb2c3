/*
 * Unit checks for small shared helpers under Robolectric: a bounded queue, stream reading, log
 * level filtering, colour alpha and hex formatting, angle interpolation, RTT setting floors,
 * context unwrapping and a run-or-post task runner.
 */
package first

import android.app.Activity
import android.graphics.Color
import android.util.Log
import androidx.appcompat.view.ContextThemeWrapper
import com.didi.sdk.tools.utils.ColorAlphaUtils
import com.didi.sdk.tools.utils.ktx.colorToHex
import com.didiglobal.teemo.RttConfig
import d50.BoundedQueue
import dq.unwrapContext
import j3.AngleEvaluator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import util.StreamUtils
import wi0.LogUtil
import zr.TaskRunner
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class CoreUtilsTest {

    @Test
    fun boundedQueueEvictsOldestIntoListener() {
        val evicted = mutableListOf<String?>()
        // With capacity 2, adding a, b and c pushes a out to the listener; the null add changes
        // nothing, so only a is evicted and b and c remain.
        val queue = BoundedQueue<String>(2) { evicted.add(it) }
        listOf("a", "b", "c").forEach { queue.add(it) }
        queue.add(null)
        assertEquals(listOf("a"), evicted)
        // drainAll returns the remaining items oldest first and leaves the queue empty.
        assertEquals(listOf("b", "c"), queue.drainAll())
        assertEquals(0, queue.size())
    }

    /**
     * The timeout turns a hang on zero capacity into a failure; even at zero capacity the newest
     * item is kept.
     */
    @Test(timeout = 2000)
    fun boundedQueueWithoutCapacityDoesNotHang() {
        val queue = BoundedQueue<String>(0)
        queue.add("a")
        queue.add("b")
        assertEquals("b", queue.peek())
    }

    @Test
    fun streamsCopyAndReadWhateverTheSizeHint() {
        // 20000 ASCII bytes plus a two-byte é: hints of 0 and 3 are far below the real size, so
        // reading must grow past them and still decode é whole.
        val text = "x".repeat(20000) + "é"
        assertEquals(text, StreamUtils.readString(ByteArrayInputStream(text.toByteArray()), 0))
        assertEquals(text, StreamUtils.readString(ByteArrayInputStream(text.toByteArray()), 3))
        val bytes = byteArrayOf(1, 2, 3)
        // A negative hint still reads all three bytes, and a two-byte buffer makes copyTo loop
        // twice.
        assertEquals(bytes.toList(), StreamUtils.readBytes(ByteArrayInputStream(bytes), -5).toList())
        val out = ByteArrayOutputStream()
        StreamUtils.copyTo(ByteArrayInputStream(bytes), out, ByteArray(2))
        assertEquals(bytes.toList(), out.toByteArray().toList())
    }

    @Test
    fun logUtilDropsMessagesBelowItsLevel() {
        ShadowLog.clear()
        // level is shared state, so it is restored in finally to keep other tests logging at
        // VERBOSE.
        LogUtil.level = Log.WARN
        try {
            LogUtil.info("t", "quiet")
            LogUtil.warn("t", "loud")
            LogUtil.error("t", "louder", RuntimeException())
        } finally {
            LogUtil.level = Log.VERBOSE
        }
        assertEquals(listOf("loud", "louder"), ShadowLog.getLogsForTag("t").map { it.msg })
    }

    @Test
    fun colorsReplaceAlphaAndFormatAsHex() {
        assertEquals("#80FF0000", 0x80FF0000.toInt().colorToHex())
        // Alpha 300 clamps to 255; 0.5f gives 127, since 0.5 × 255 = 127.5 is truncated; NaN gives
        // 0.
        assertEquals(Color.argb(255, 1, 2, 3), ColorAlphaUtils.alphaInt(Color.rgb(1, 2, 3), 300))
        assertEquals(Color.argb(127, 1, 2, 3), ColorAlphaUtils.alphaFloat(Color.rgb(1, 2, 3), 0.5f))
        assertEquals(Color.argb(0, 1, 2, 3), ColorAlphaUtils.alphaFloat(Color.rgb(1, 2, 3), Float.NaN))
    }

    @Test
    fun angleTurnsTheShortWayRound() {
        // From 350 to 10 the short way crosses 360, so halfway is 0; from 10 to 350 the end value
        // is -10, not 350.
        assertEquals(0f, AngleEvaluator.INSTANCE.evaluate(0.5f, 350f, 10f), 0.001f)
        assertEquals(-10f, AngleEvaluator.INSTANCE.evaluate(1f, 10f, 350f), 0.001f)
        assertEquals(45f, AngleEvaluator.INSTANCE.evaluate(0.5f, 0f, 90f), 0.001f)
    }

    @Test
    fun rttSettingsReadNoLowerThanTheirFloor() {
        val config = RttConfig()
        // Values under the floor read back raised: 200 becomes 1000 and 10 becomes 1024, while the
        // unset threshold reads 500.
        config.failedRequestRTT = 200
        config.httpRttEffectiveBodySize = 10
        assertEquals(1000, config.failedRequestRTT)
        assertEquals(1024, config.httpRttEffectiveBodySize)
        assertEquals(500, config.httpRttThreshold)
    }

    @Test
    fun unwrapContextRemovesOneWrapperButKeepsActivities() {
        val app = RuntimeEnvironment.getApplication()
        // The theme wrapper is unwrapped to the application, while an activity comes back as
        // itself.
        assertSame(app, ContextThemeWrapper(app, 0).unwrapContext())
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        assertSame(activity, activity.unwrapContext())
    }

    @Test
    fun taskRunnerRunsInlineOnItsThreadElsePosts() {
        val posted = mutableListOf<Runnable>()
        var onThread = true
        val runner = object : TaskRunner() {
            override fun execute(runnable: Runnable) = runnable.run()
            override fun isCurrentThread() = onThread
            override fun post(runnable: Runnable) { posted.add(runnable) }
        }
        var ran = 0
        // On its own thread runOrPost runs the task at once; off that thread the task is posted
        // instead of run, so ran is 1 and one task waits.
        runner.runOrPost { ran++ }
        onThread = false
        runner.runOrPost { ran++ }
        assertEquals(1, ran)
        assertEquals(1, posted.size)
    }
}
