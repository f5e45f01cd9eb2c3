/*
 * Checks two home-screen helpers: turning a calendar notice into a calendar event, and the JSON
 * comparator that decides whether two payloads carry the same content. The first test fixes the
 * conversion to milliseconds and the inputs that give null. The second covers comparison that
 * ignores key order, unparsable input, the suspending variant, the rule that only object-valued
 * log_data is ignored, and field removal that edits the tree in place.
 */
package lists

import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.util.FastJsonComparator
import com.didi.sdk.business.core.home.util.toCalendarInfo
import com.didi.sdk.foundation.tools.calendar.CalendarEvent
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeUtilsTest {

    @Test
    fun calendarNoticeBecomesAnEventInMillisecondsOrNothing() {
        // The expected start, 1_000_000, is 1000 × 1000, and the expected end, 1_600_000, is (1000
        // + 600) × 1000. The fifth argument, 400, must appear as 10 on the event.
        assertEquals(CalendarEvent("Exam", "Bring ID", 1_000_000, 1_600_000, 10),
            CalendarNoticeInfo("Exam", "Bring ID", 1000, 600, 400).toCalendarInfo())
        // An empty description is enough to give null instead of an event.
        assertNull(CalendarNoticeInfo("Exam", "", 1000, 600, 400).toCalendarInfo())
        // A null in the fourth position also gives null rather than a partial event.
        assertNull(CalendarNoticeInfo("Exam", "Bring ID", 1000, null, 400).toCalendarInfo())
        // The extension also accepts a null receiver and returns null for it.
        assertNull((null as CalendarNoticeInfo?).toCalendarInfo())
    }

    @Test
    fun jsonComparisonIgnoresKeyOrderAndObjectLogData() {
        assertTrue(FastJsonComparator.isSameJson("{\"a\":1,\"b\":2}", "{\"b\":2,\"a\":1}"))
        assertFalse(FastJsonComparator.isSameJson("{\"a\":1}", "{\"a\":2}"))
        // Neither string is valid JSON, and the comparator reports them as different instead of
        // throwing.
        assertFalse(FastJsonComparator.isSameJson("{bad}", "{bax}"))
        assertTrue(runBlocking { FastJsonComparator.compareAsync("[1,2]", "[1,2]") })
        // Each log_data here is an object, and the two differ only inside it, so the payloads
        // count as equal.
        assertTrue(FastJsonComparator.isSameJsonIgnoringLogData(
            "{\"quick_links\":[{\"id\":1,\"log_data\":{\"t\":1}}]}", "{\"quick_links\":[{\"id\":1,\"log_data\":{\"t\":2}}]}"))
        // Here log_data is a plain string, so it is compared like any other field and "x" against
        // "y" makes the payloads differ.
        assertFalse(FastJsonComparator.isSameJsonIgnoringLogData(
            "{\"quick_links\":[{\"id\":1,\"log_data\":\"x\"}]}", "{\"quick_links\":[{\"id\":1,\"log_data\":\"y\"}]}"))
        // An empty string never matches, not even an empty object.
        assertFalse(FastJsonComparator.isSameJsonIgnoringLogData("", "{}"))
        val tree = JsonParser.parseString("{\"a\":1,\"k\":{\"a\":2,\"b\":[{\"a\":3,\"c\":4}]}}")
        // removeFields changes the parsed tree itself. Every "a" key goes, at the top level, in
        // nested objects and inside array elements, while the sibling keys "k", "b" and "c" stay.
        FastJsonComparator.removeFields(tree, arrayOf("a"))
        assertEquals("{\"k\":{\"b\":[{\"c\":4}]}}", tree.toString())
    }
}
