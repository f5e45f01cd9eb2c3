/*
 * Robolectric tests drive a set of small helpers through their public calls and check what each
 * produces. Results are read from Robolectric shadows (input method, log) or from lists and queues
 * the test fills through listeners it installs. Several helpers are process-wide singletons, such
 * as ModelSettings, LoggingConfig and the event tracker, so tests either clear the value they
 * touch first, restore it in a finally block, or measure against a count taken before acting. The
 * notification test crosses threads and uses a blocking queue so it waits for the async callback
 * instead of sleeping.
 */
package secondc

import android.app.Notification
import android.content.Context
import android.net.LinkAddress
import android.net.LinkProperties
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.didi.sdk.logging.LoggingConfig
import i80.NotificationCenter
import ic.FusionLog
import marker.MarkerBounds
import marker.MarkerItem
import mx.ModelSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import report.EventReporter
import com.didi.sdk.business.api.OmegaTracker
import s70.KeyboardUtil
import s80.NotificationCompat
import s80.NotificationDispatcher
import si.HomeTextSmallUtil
import task.JobCallable
import task.JobTask
import teemo.network.Ipv6OnlyChecker
import zr.LogHelper
import java.net.InetAddress
import java.util.concurrent.Callable
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SecondCUtilsTest {

    @Test
    fun fusionLogFormatsLinesForItsLogger() {
        val lines = mutableListOf<String>()
        // The installed logger receives each finished line, so the list holds exactly what
        // FusionLog emits, in call order.
        FusionLog.setLogger { lines += it }
        FusionLog.logTagged("net", "up")
        FusionLog.logMessage("m")
        // The tag sits between the prefix and the colon; logMessage leaves the tag slot empty,
        // which is why the second line has two spaces before the colon.
        assertEquals(listOf("[ Fusion ] net : up", "[ Fusion ]  : m"), lines)
    }

    @Test
    fun markerCollisions() {
        // The helper varies only the first and third bounds arguments and keeps the other two
        // fixed, so every collision below depends on horizontal placement alone.
        fun item(x: Double, w: Double) = MarkerItem(MarkerBounds(x, 0.0, w, 8.0))
        val a = item(10.0, 8.0)
        // a spans 10 to 18, so an item starting at 18 shares only an edge: plain overlaps treats
        // that as apart, while a spacing of 1 widens the test enough to count it.
        val touching = item(18.0, 8.0)
        assertTrue(a.overlaps(item(20.0, 16.0)))
        assertFalse(a.overlaps(touching))
        assertTrue(a.overlapsWithSpacing(touching, 1.0))
        assertFalse(a.overlapsWithSpacing(item(40.0, 8.0), 1.0))
        // An item spanning 2 to 10 meets a's left edge and counts as blocking, but the item
        // touching on the right and a distant one at 40 do not.
        assertTrue(a.overlapsOrLeftBlocked(item(2.0, 8.0)))
        assertFalse(a.overlapsOrLeftBlocked(touching))
        assertFalse(a.overlapsOrLeftBlocked(item(40.0, 8.0)))
        // Sorting orders items by position, so the item at 10 comes before the one at 18 whatever
        // the input order.
        assertEquals(listOf(a, touching), listOf(touching, a).sorted())
    }

    @Test
    fun modelSettingsInitKeepsFirstValue() {
        val settings = ModelSettings.getInstance()
        // ModelSettings is a shared singleton, so the speed is cleared first to start from no
        // stored value.
        settings.setSpeed(null)
        assertEquals("1", settings.initSpeed("1"))
        // initSpeed stores its argument only when nothing is set and returns the stored value, so
        // the second call still yields 1.
        assertEquals("1", settings.initSpeed("2"))
        settings.setSpeed("3")
        // An explicit setSpeed replaces the value, and later initSpeed calls keep returning it.
        assertEquals("3", settings.initSpeed("4"))
    }

    @Test
    fun priceShrinksDecimalsOrLastDigit() {
        val price = HomeTextSmallUtil.formatPrice("12.5", "元")!!
        // For 12.5 the single size span starts at index 2, the decimal point, and scales to 0.44
        // of normal size.
        val span = price.getSpans(0, price.length, RelativeSizeSpan::class.java).single()
        assertEquals(2, price.getSpanStart(span))
        assertEquals(0.44f, span.sizeChange)
        // With no decimals the span starts at index 1 instead, shrinking only the last digit; a
        // null unit is accepted.
        val whole = HomeTextSmallUtil.formatPrice("12", null)!!
        assertEquals(1, whole.getSpanStart(whole.getSpans(0, 2, RelativeSizeSpan::class.java).single()))
        // An empty price yields null rather than an empty styled string.
        assertNull(HomeTextSmallUtil.formatPrice("", "元"))
    }

    @Test
    fun jobsRunTheirWork() {
        var ran = 0
        // Both the Kotlin lambda form and the explicit Runnable form must run the work once per
        // run call, giving two increments.
        JobTask { ran++ }.run()
        JobTask(Runnable { ran++ }).run()
        assertEquals(2, ran)
        // JobCallable returns the wrapped result from call in either construction form.
        assertEquals(3, JobCallable { 3 }.call())
        assertEquals(4, JobCallable(Callable { 4 }).call())
    }

    @Test
    fun ipv6OnlyNeedsAnIpv6AndNoOtherAddress() {
        // Every address gets the same prefix length, so the cases differ only in which addresses
        // are present.
        fun props(vararg hosts: String) = LinkProperties().apply {
            hosts.forEach { addLinkAddress(LinkAddress(InetAddress.getByName(it), 24)) }
        }
        assertTrue(Ipv6OnlyChecker.isIpv6Only(props("2001:db8::1")))
        // One IPv4 address beside the IPv6 one is enough to make the link not IPv6-only.
        assertFalse(Ipv6OnlyChecker.isIpv6Only(props("2001:db8::1", "192.0.2.1")))
        // No addresses at all, and no link properties at all, both count as not IPv6-only.
        assertFalse(Ipv6OnlyChecker.isIpv6Only(props()))
        assertFalse(Ipv6OnlyChecker.isIpv6Only(null))
    }

    @Test
    fun keyboardShowsHidesAndToggles() {
        val context = RuntimeEnvironment.getApplication()
        // The shadow input method manager records whether the soft keyboard is showing.
        val imm = shadowOf(context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        val view = EditText(context)
        KeyboardUtil.showKeyboard(context, view)
        assertTrue(imm.isSoftInputVisible)
        KeyboardUtil.hideKeyboard(context, view)
        assertFalse(imm.isSoftInputVisible)
        // toggleKeyboard needs no view and flips the hidden keyboard back to visible.
        KeyboardUtil.toggleKeyboard(context)
        assertTrue(imm.isSoftInputVisible)
    }

    @Test
    fun logHelperWritesAndFatalThrowsOnlyInDebug() {
        // With debug off these calls write nothing and fatal returns quietly; the log check below
        // proves the quiet lines never reached the log.
        LogHelper.warn("quiet")
        LogHelper.fatal("quiet", null)
        LoggingConfig.getInstance().isDebug = true
        try {
            LogHelper.warn("w")
            LogHelper.error("e", IllegalStateException("cause"))
            // ShadowLog keeps every Log call under the helper's tag with its level, message and
            // throwable.
            val logs = ShadowLog.getLogsForTag(LogHelper.TAG)
            assertEquals(listOf("w", "e"), logs.map { it.msg })
            assertEquals(listOf(Log.WARN, Log.ERROR), logs.map { it.type })
            assertEquals("cause", logs[1].throwable.message)
            LogHelper.fatal("loud", null)
            // AssertionError is not a RuntimeException, so it escapes the catch below and fails
            // the test if fatal returned normally.
            throw AssertionError("fatal did not throw in debug")
        } catch (e: RuntimeException) {
            assertEquals("loud", e.message)
        } finally {
            // The debug flag lives on a shared config singleton, so it is reset even when an
            // assertion fails.
            LoggingConfig.getInstance().isDebug = false
        }
    }

    @Test
    fun reportReachesTheEventTracker() {
        // The tracker exposes a live list of events, so its size is taken before reporting.
        val events = OmegaTracker.getInstance().events
        val before = events.size
        EventReporter.getInstance().report("order", "accepted")
        // A null event id is dropped, which is why only one event is added.
        EventReporter.getInstance().report(null, "dropped")
        assertEquals(before + 1, events.size)
        assertEquals("order", events.last().id)
        // The second argument is stored under the value key of the event's parameters.
        assertEquals("accepted", events.last().params["value"])
    }

    @Test
    fun dispatcherBuildsNotificationNowAndOnItsThread() {
        val builder = NotificationCompat.Builder(RuntimeEnvironment.getApplication(), "orders").setContentTitle("New order")
        val built = LinkedBlockingQueue<Notification.Builder>()
        val dispatcher = NotificationDispatcher.getInstance().setBuilder(builder)
        // The plain listener records the build it is handed at registration.
        dispatcher.register { _, b, _ -> built.put(b) }
        // The async listener skips calls flagged as coming from cache and records only a fresh
        // build.
        dispatcher.registerAsync { fromCache, b, _ -> if (!fromCache) built.put(b) }
        // Both queue entries must be the very builder that was set, and the timeout keeps the test
        // from hanging if the async call never comes.
        assertSame(builder, built.poll(5, TimeUnit.SECONDS))
        assertSame(builder, built.poll(5, TimeUnit.SECONDS))
        // The notification center keeps the last built notification, whose extras carry the title
        // set on the builder.
        val title = NotificationCenter.getInstance().lastBuilt!!.extras.getCharSequence(Notification.EXTRA_TITLE)
        assertEquals("New order", title.toString())
    }
}
