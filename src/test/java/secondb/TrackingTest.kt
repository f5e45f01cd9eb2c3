/*
 * Tests PassPoint's per-session detection reports, DropoffMapTracker's event params, and KopConfig
 * keeping its URL and extra headers. It also tests CacheCollection's admission by minimum
 * interval, range and tail lookups, and expiry. Results are read from OmegaTracker's in-memory
 * events list.
 */
package secondb

import cf.PassPoint
import com.didi.safety.onesdk.business.BuryPoint
import com.didi.sdk.business.api.OmegaTracker
import com.didichuxing.tracklib.IEnvContext
import com.didichuxing.tracklib.model.TimestampedData
import com.sdk.poibase.PoiSelectParam
import d50.CacheCollection
import d50.KopConfig
import de0.DropoffMapTracker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result.ResultCode

@RunWith(RobolectricTestRunner::class)
class TrackingTest {

    /**
     * The newest event of any id.
     */
    private fun lastEvent() = OmegaTracker.getInstance().events.last()

    @Test
    fun passPointReportsCountsOncePerSession() {
        val pp = PassPoint()
        pp.start(7, true, null, BuryPoint())
        // Values outside the usual range are still counted: -1 goes to the same slot as 20, while
        // 25 is not added there.
        listOf(3, 0, 3, -1, 20, 25).forEach { pp.onEvent(it) }
        pp.reportResult(ResultCode.SUCCESS, null)
        val event = lastEvent()
        assertEquals(BuryPoint.EVENT_DETECT_RESULT, event.id)
        assertEquals(listOf("success", 1, 2, 1, 1), listOf("result", "code", "tooCloseCount", "noFace", "status").map { event.params[it] })
        assertEquals(2, pp.getCount(20)) // -1 and 20 share the last slot
        val count = OmegaTracker.getInstance().events.size
        // A second report in the same session adds no event.
        pp.reportResult(ResultCode.SUCCESS, null)
        assertEquals(count, OmegaTracker.getInstance().events.size)
    }

    @Test
    fun passPointResultKinds() {
        val pp = PassPoint()
        pp.start(1, true, null, null)
        // The BuryPoint can be given at report time when start got null; a user cancel is reported
        // as "interrupt".
        pp.reportResult(ResultCode.USER_CANCEL, BuryPoint())
        assertEquals("interrupt", lastEvent().params["result"])
        pp.start(1, true, null, BuryPoint())
        // A fallback at step 19 followed by markCompleted turns the next report into "fallback",
        // with fallbackStep 8.
        pp.recordFallback(19)
        pp.markCompleted()
        pp.reportResult(ResultCode.NOT_SUPPORTED_BIZ, null)
        assertEquals(listOf("fallback", 8), listOf(lastEvent().params["result"], lastEvent().params["fallbackStep"]))
        pp.start(1, true, null, BuryPoint())
        // Without a fallback, the same code reports "fail" with code 105.
        pp.reportResult(ResultCode.NOT_SUPPORTED_BIZ, null)
        assertEquals(listOf("fail", 105), listOf(lastEvent().params["result"], lastEvent().params["code"]))
        val count = OmegaTracker.getInstance().events.size
        pp.start(1, false, null, BuryPoint()) // not recording: nothing is reported
        pp.reportResult(ResultCode.SUCCESS, null)
        assertEquals(count, OmegaTracker.getInstance().events.size)
    }

    @Test
    fun dropoffTrackerSendsUidAndPageType() {
        val param = PoiSelectParam<Any, Any>().apply {
            addressType = 2
            // The callback's uid is what is sent as passenger_id.
            getUserInfoCallback = com.sdk.poibase.UserInfoCallback { "u42" }
        }
        DropoffMapTracker.trackPoiClick(param, DropoffMapTracker.DROPOFF_MAP_PAGE_TYPE_DRAG, 1, null, "Gate", null, "s1")
        assertEquals("map_wyc_select_dropoff_map_page_poi_ck", lastEvent().id)
        // The drag page type is sent as 3, and poi_id goes out as an empty string.
        assertEquals(listOf("u42", 3, "", "Gate"), listOf("passenger_id", "dropoff_map_page_type", "poi_id", "poi_name").map { lastEvent().params[it] })
        DropoffMapTracker.trackSuggestionBarClick(param, null)
        assertEquals("indvdestination", lastEvent().params["page_id"])
        DropoffMapTracker.trackPageDuration(null, 1500)
        // A null param gives an empty passenger_id, and 1500 ms is sent as 1.5f seconds.
        assertEquals(listOf("", 1.5f), listOf(lastEvent().params["passenger_id"], lastEvent().params["pub_page_duration"]))
    }

    @Test
    fun kopConfigTakesContextAndToleratesMissingHeaders() {
        KopConfig.configure(object : IEnvContext {
            override fun getUrlKop() = "https://kop.test/gateway?"
            override fun getKopHeaders(): Map<String, String>? = null
        })
        assertEquals("https://kop.test/gateway?", KopConfig.getUrl())
        KopConfig.setExtraHeaders(mapOf("a" to "1"))
        // An empty URL does not replace the configured one.
        KopConfig.setUrl("")
        assertEquals(mapOf("a" to "1"), KopConfig.getExtraHeaders())
        assertEquals("https://kop.test/gateway?", KopConfig.getUrl())
    }

    /**
     * Smallest possible TimestampedData, carrying only a fixed timestamp.
     */
    private class Sample(private val ts: Long) : TimestampedData {
        override fun getTimeStamp() = ts
    }

    @Test
    fun cacheAdmitsByIntervalAndDuplicatesAndExpires() {
        val now = System.currentTimeMillis()
        val cache = CacheCollection<Sample>(60_000, false)
        cache.setMinInterval(1000)
        // With a 1000 ms minimum interval, -4600 is only 400 ms after -5000 and is dropped. -4000
        // is exactly 1000 ms later and kept, its duplicate is dropped, and -3000 is kept.
        listOf(now - 5000, now - 4600, now - 4000, now - 4000, now - 3000).forEach { cache.add(Sample(it)) }
        assertEquals(listOf(now - 5000, now - 4000, now - 3000), cache.toList().map { it.timeStamp })
        // The range includes its start and excludes its end: -3000 is left out.
        assertEquals(listOf(now - 4000), cache.getBetween(now - 4000, now - 3000).map { it.timeStamp })
        // getLast returns the newest entries in ascending time order.
        assertEquals(listOf(now - 4000, now - 3000), cache.getLast(2).map { it.timeStamp })
        cache.add(Sample(now - 120_000 + 1)) // an older sample is let in and then pruned
        cache.setExpiryMillis(3900)
        // With 3900 ms expiry, adding now prunes everything older than now-3900: -5000, -4000 and
        // the old sample go, and -3000 stays.
        cache.add(Sample(now))
        assertEquals(listOf(now - 3000, now), cache.toList().map { it.timeStamp })
        assertEquals(now, cache.getLatest()!!.timeStamp)
        // An empty cache peeks as null.
        assertNull(CacheCollection<Sample>(1).peek())
    }
}
