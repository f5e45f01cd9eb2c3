/*
 * Tests the map-pick search page using a Map, a SearchMapElementControl, a SearchBottomLayout card
 * and a MockWebServer that answers every request with geoAnswer. setUp puts the card at the bottom
 * of the activity, creates and shows the page, and idles the main looper for a second so the card
 * settles. Tests enter the page from a suggested end place. They then check the confirm card text,
 * camera target and padding, tracking, drag handling and recommended-place indices.
 */
package pages

import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.layout.SearchMapElementControl
import com.didi.common.map.Map
import com.didi.common.map.model.LatLng
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.address.R
import com.sdk.address.address.confirm.search.SearchPin
import com.sdk.address.address.confirm.search.SearchView
import com.sdk.address.address.confirm.search.page.MapSearchPoiPage
import com.sdk.address.address.confirm.search.widget.SearchBottomLayout
import com.sdk.address.util.AddressUtil
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import de0.PoiTracker
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MapSearchPoiPageTest {
    private val server = MockWebServer()
    /**
     * The chosen address is Gate 2 (p1) with drop-off bubble texts, and the recommended list holds
     * Gate 1 and then Gate 2, so Gate 2 sits at index 1.
     */
    private var geoAnswer = MockResponse().setBody("""{"errno":0,"operation":"move","source":"backend",
        "address":{"base_info":{"poi_id":"p1","displayname":"Gate 2","lat":39.91,"lng":116.31},"extend_info":{"dropOffBubbleInfo":{
          "bubbleTop":{"content":"Drop here","contentColor":"#FF0000"},"bubbleBottom":{"content":"2 min walk","contentattribute":[{"color":"#00FF00"}]}}}},
        "recPoiList":[{"base_info":{"poi_id":"p0","displayname":"Gate 1","lat":39.9,"lng":116.3}},{"base_info":{"poi_id":"p1","displayname":"Gate 2","lat":39.91,"lng":116.31}}]}""")
    private lateinit var activity: FragmentActivity
    private lateinit var card: SearchBottomLayout
    private val map = Map()
    private val control = SearchMapElementControl()
    private val confirmed = mutableListOf<String?>()
    /**
     * The suggested end place. Entering via sug_map_choose_t starts the camera here, and the card
     * falls back to it when the lookup fails.
     */
    private val sug = poi("p9", "Sug", 39.8, 116.2)
    private val param = PoiSelectParam<Any, Any>().apply { entrancePageId = "dropoff"; endPoiAddressPair = PoiSelectParam.AddressPair(sug) }
    private lateinit var page: MapSearchPoiPage

    private fun poi(id: String, name: String, lat: Double, lng: Double) =
        RpcPoi(RpcPoiBaseInfo().also { it.poi_id = id; it.displayname = name; it.lat = lat; it.lng = lng })

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            // Returns the current geoAnswer whatever the path, so replacing the field changes
            // every later reply.
            override fun dispatch(request: RecordedRequest) = geoAnswer
        }
        server.start()
        System.setProperty("host.api", server.url("/").toString())
        OmegaTracker.getInstance().events.clear()
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        card = SearchBottomLayout(activity)
        activity.setContentView(FrameLayout(activity).apply {
            addView(card, FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM))
        })
        val searchView = object : SearchView {
            override fun isLoading() = false
            override fun isMapPageVisible() = true
            // Records the confirmed place's display name so the test can check what confirm passed
            // on.
            override fun onConfirmPoi(poi: RpcPoi) { confirmed += poi.base_info.displayname }
        }
        page = MapSearchPoiPage(map, param, searchView, card, control)
        page.onPageCreate()
        page.onPageShow(false)
        idle(1000)
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Advances Robolectric's paused main looper by the given time so delayed posts and animations
     * run.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    private fun address() = card.findViewById<TextView>(R.id.confirm_guide_address).text.toString()
    private val confirm get() = card.findViewById<View>(R.id.confirm_guide_destination)
    private fun dp(v: Float) = AddressUtil.dp2px(activity, v)
    /**
     * The pin's loading state is not exposed, so it is read from the private mSearchPin by
     * reflection.
     */
    private fun pinLoading() = (MapSearchPoiPage::class.java.getDeclaredField("mSearchPin").apply { isAccessible = true }.get(page) as SearchPin).loading

    @Test
    fun mapPickShowsTheReverseGeocodedPlaceInTheConfirmCard() {
        page.applyEntranceType(param, "sug_map_choose_t")
        assertEquals("Sug", control.searchPoi!!.rpcPoi.base_info.displayname)
        // The camera starts at Sug's latitude, 39.8, and zoom 16 before any reply arrives.
        assertEquals(listOf(39.8, 16f), map.cameraPosition.let { listOf(it.target.latitude, it.zoom) })
        waitFor { address() == "Gate 2" }
        assertTrue(confirm.isEnabled)
        assertEquals(View.VISIBLE, card.visibility)
        // The select event carries Gate 2's id, its recommended-list index as the string "1", and
        // the entrance page id taken from param.
        assertEquals(listOf("p1", "1", "dropoff"), OmegaTracker.getInstance().events.last { it.id == PoiTracker.EVENT_POI_SELECT }
            .params.let { listOf(it["poi_id"], it["index"], it["entrance_page_id"]) })
        idle(500)
        // the camera moves to the place with the card's height as bottom padding; the logo sits above the card
        assertEquals(39.91, map.cameraPosition.target.latitude, 1e-9)
        // After the 500 ms idle the camera is on Gate 2, with bottom padding equal to
        // guideBestViewCardHeight plus 95 dp.
        assertEquals(card.guideBestViewCardHeight + dp(95f), map.padding.bottom)
        assertTrue(card.confirmCardHeight > 0)
        // The logo's bottom margin is the measured confirm card height less 6 dp, which is why
        // that height must be positive.
        assertEquals(card.confirmCardHeight - dp(6f), map.uiSettings.logoBottomMargin)

        confirm.performClick()
        assertEquals(listOf<String?>("Gate 2"), confirmed)
        val recList = card.findViewById<LinearLayout>(R.id.confirm_guide_rec_list)
        // Tapping the first recommended row moves the camera to Gate 1, at latitude 39.9.
        recList.getChildAt(0).performClick()
        assertEquals(39.9, map.cameraPosition.target.latitude, 1e-9)
    }

    @Test
    fun dragDisablesConfirmAndFailureFallsBackToTheSuggestedPlace() {
        page.applyEntranceType(param, "sug_map_choose_t")
        waitFor { address() == "Gate 2" }
        geoAnswer = MockResponse().setResponseCode(500)
        // A drag starts a new lookup. Confirm is disabled and the pin shows loading until the 500
        // reply comes back.
        map.dragTo(LatLng(39.7, 116.1))
        assertFalse(confirm.isEnabled)
        assertTrue(pinLoading())
        // On failure the card shows Sug again and confirm is re-enabled.
        waitFor { address() == "Sug" }
        assertTrue(confirm.isEnabled)
        assertFalse(pinLoading())
        // leaving the page slides the card out and hides it
        page.onPageCreate()
        idle(1000)
        assertEquals(View.GONE, card.visibility)
        assertEquals(View.GONE, card.findViewById<View>(R.id.search_guide_confirm_layout).visibility)
        // the index of a place is its first match in the recommended list, -1 when absent
        val rec = listOf(poi("a", "A", 1.0, 1.0), poi("b", "B", 1.0, 1.0))
        assertEquals(1, page.getPoiIndex(CommonAddressResult(poi("b", "B", 1.0, 1.0), rec, "x", "y")))
        assertEquals(-1, page.getPoiIndex(CommonAddressResult(poi("c", "C", 1.0, 1.0), rec, "x", "y")))
        assertEquals(-1, page.getPoiIndex(CommonAddressResult(poi("a", "A", 1.0, 1.0), emptyList(), "x", "y")))
        // the top tab starts from a valid end place, else from the start place
        val start = poi("s", "Start", 30.5, 114.3)
        page.applyEntranceType(PoiSelectParam<Any, Any>().apply { startPoiAddressPair = PoiSelectParam.AddressPair(start) }, "top_tab_map_choose_t")
        assertEquals(30.5, map.cameraPosition.target.latitude, 1e-9)
    }
}
