/*
 * Exercises the driver app's status and picker rows. Each test binds one row type into a
 * RecyclerView attached to a Robolectric activity, checks what the row shows, then taps it and
 * checks the effect: an activity result, a started intent, a tracker event, a callback, a
 * preference write or a toast. Several tests rebind the same holder with other data to prove that
 * views from the earlier item are reset. Taps are guarded against quick repeats by time, so tests
 * move the main-looper clock forward before tapping, and tracker events are read from the shared
 * OmegaTracker.
 */
package lists

import am.DetectionItems
import am.RalbeRa
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.citypicker.CityItemViewHolder
import app.citypicker.Item
import app.ralbera.LowDealRateStatusViewBinder
import bl.CityItemBinding
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.modesettings.model.RealItems
import com.peltelin.driver.R
import driver.listenstatus.offline.DriverListenStatusOfflineNotInHotBlockViewBinder
import im.RalbeRaBinder
import km.RalbeRaAdapter
import me.drakeet.multitype.MultiTypeAdapter
import mj.DestLevelAdapter
import model.DealRate
import model.ListenStatusModel
import model.ListenStatusModel.Item.Location
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tl.CityData
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StatusRowsTest {

    /**
     * The controller is kept so the detection test can pause and resume the activity and trigger
     * its resume-time report.
     */
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val activity: FragmentActivity = controller.get()
    private val root = FrameLayout(activity).also { activity.setContentView(it) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Attaching the list to the root and idling lays out and binds every row, which row() needs
     * before it can find a holder.
     */
    private fun show(adapter: RecyclerView.Adapter<*>): RecyclerView {
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        root.addView(list)
        idle()
        return list
    }

    /**
     * Fails immediately if the position has no bound holder, for example when show or idle was
     * skipped.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.visibilityOf(id: Int) = findViewById<View>(id).visibility

    /** The repeat-click guard keeps its last click across tests, whose clocks restart: each test waits its own time. */
    private fun pastClickGuard(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * The tracker is shared by the whole app and every test, so only the most recent event is
     * meaningful after a tap.
     */
    private fun lastEvent() = OmegaTracker.getInstance().events.last()

    @Test
    fun cityRowShowsTheNameAndATapReturnsTheCity() {
        val city = CityData(CityData.Address("Lima"))
        // A one-row adapter is enough here: CityItemViewHolder does its own binding through
        // bindItem.
        val list = show(object : RecyclerView.Adapter<CityItemViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                CityItemViewHolder(CityItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            override fun onBindViewHolder(holder: CityItemViewHolder, position: Int) = holder.bindItem(Item(city), position)
            override fun getItemCount() = 1
        })
        assertEquals("Lima", list.row(0).text(R.id.tv_city_name))
        list.row(0).performClick()
        // Tapping the city sets RESULT_OK on the hosting activity, passes the city's address as
        // the serializable extra "result_city_data", and finishes the activity.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(city.address, shadowOf(activity).resultIntent.getSerializableExtra("result_city_data"))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun lowDealRateRowShowsFooterAndDetailsAndTheLinkOpensAndIsTracked() {
        // The linked item carries a footer link with the value "12.5" and a single detail with
        // four fields. The plain item has no text, no link and two one-field details.
        val linked = DealRate.Item("d1", "Low deal rate", "Accept more", DealRate.Link("See why", "https://example.org/rate", "12.5"),
            listOf(DealRate.Detail("Today", "accepted", "3", "of 9")))
        val plain = DealRate.Item("d2", "Plain", null, null, listOf(DealRate.Detail("L"), DealRate.Detail("R")))
        val adapter = MultiTypeAdapter(listOf(plain))
        adapter.register(DealRate.Item::class.java, LowDealRateStatusViewBinder(activity))
        val list = show(adapter)
        // With no link, the footer line is GONE. Two details show the second detail block, and its
        // right-hand title is the second detail's text.
        assertEquals(View.GONE, list.row(0).visibilityOf(R.id.tx_bottom_see))
        assertEquals(View.VISIBLE, list.row(0).visibilityOf(R.id.ll_detail_content_two))
        assertEquals("R", list.row(0).text(R.id.tx_data_title_two_right))

        // the same holder, rebound with a linked item, shows its footer again
        adapter.items = listOf(linked)
        // notifyDataSetChanged rebinds the holder already on screen, so whatever the plain item
        // left behind must be overwritten.
        adapter.notifyDataSetChanged()
        idle()
        val row = list.row(0)
        assertEquals(View.VISIBLE, row.visibilityOf(R.id.tx_bottom_see))
        assertEquals(View.VISIBLE, row.visibilityOf(R.id.iv_more))
        // The link value "12.5" is shown with two decimals, as "12.50".
        assertTrue(row.text(R.id.tx_bottom_content).contains("12.50"))
        // With one detail, the second block goes back to GONE after the earlier binding had shown
        // it.
        assertEquals(View.VISIBLE to View.GONE, row.visibilityOf(R.id.ll_detail_content_one) to row.visibilityOf(R.id.ll_detail_content_two))
        assertEquals("3" to "of 9", row.text(R.id.tx_data_first) to row.text(R.id.tx_data_last))
        row.findViewById<View>(R.id.ll_content_bottom).performClick()
        // Tapping the footer starts an activity whose data is the link URL. The tracker event then
        // carries the deal id and the link label.
        assertEquals("https://example.org/rate", shadowOf(activity).nextStartedActivity.dataString)
        assertEquals(mapOf("deal_id" to "d1", "label" to "See why"), lastEvent().params.filterKeys { it == "deal_id" || it == "label" })
    }

    @Test
    fun offlineListenStatusRowShowsThePlaceAndItsButtonGoesOffline() {
        val calls = mutableListOf<Pair<MapServiceProvider.NavInfo?, Int>>()
        // Of three feature entries, only the first builds a row: the null entry and the third
        // entry, which has a single field, add none.
        val features = listOf(Location.ExtInfo("Hot area", "x2", "#FF0000", "Busy now"), null, Location.ExtInfo("never shown"))
        // Four labels are supplied and the assertions below show only the first three are drawn.
        val labels = (1..4).map { Location.Label("L$it", "#00FF00") }
        val item = ListenStatusModel.Item("s1", "Go to airport", Location(1.5, 2.5, "Airport", "tip", "Terminal 1", null, features, labels),
            ListenStatusModel.Item.StartOff("Start"), "3 km")
        val adapter = MultiTypeAdapter(listOf(item))
        adapter.register(ListenStatusModel.Item::class.java, DriverListenStatusOfflineNotInHotBlockViewBinder { nav, mode -> calls.add(nav to mode) })
        val list = show(adapter)
        val row = list.row(0)
        assertEquals(listOf("Go to airport", "Airport", "Terminal 1", "3 km", "Start"),
            listOf(R.id.title_tv, R.id.location_tv, R.id.location_tv_address, R.id.tx_dist, R.id.tx_start_off).map { row.text(it) })
        val featureRows = row.findViewById<LinearLayout>(R.id.ll_features)
        assertEquals(1, featureRows.childCount)
        assertEquals(View.VISIBLE, featureRows.getChildAt(0).visibilityOf(R.id.iv_icon))
        assertEquals(listOf("L1", "L2", "L3"), (0 until 3).map { (row.findViewById<LinearLayout>(R.id.ll_labels).getChildAt(it) as TextView).text.toString() })
        assertEquals(3, row.findViewById<LinearLayout>(R.id.ll_labels).childCount)

        // The driver is first put online, so the start-off button has a state to change. After the
        // tap, isOnline is false.
        OnlineStateBusinessService.getInstance().startOff()
        // Moves the clock two seconds so a tap recorded by an earlier test in the same process
        // does not block this one.
        pastClickGuard(2)
        row.findViewById<View>(R.id.bt_start_off).performClick()
        // The second tap comes with no time passing, so the repeat-click guard drops it and the
        // callback runs only once.
        row.findViewById<View>(R.id.bt_start_off).performClick()
        assertFalse(OnlineStateBusinessService.getInstance().isOnline())
        assertEquals(1, calls.size)
        // The callback gets a NavInfo built from the location's latitude and longitude, with mode
        // 11.
        assertEquals(Triple(1.5, 2.5, 11), Triple(calls[0].first!!.lat, calls[0].first!!.lng, calls[0].second))
        assertEquals("Start", lastEvent().params["text"])

        // the same holder rebound with an item without a place drops the old place, features and labels
        adapter.items = listOf(ListenStatusModel.Item("s2", "Other"))
        adapter.notifyDataSetChanged()
        idle()
        // Without a location, the place and address views are set to empty strings instead of
        // keeping "Airport" and "Terminal 1".
        assertEquals(listOf("Other", "", ""), listOf(R.id.title_tv, R.id.location_tv, R.id.location_tv_address).map { row.text(it) })
        assertEquals(View.GONE to View.GONE, row.visibilityOf(R.id.ll_features) to row.visibilityOf(R.id.ll_labels))
        pastClickGuard(2)
        row.findViewById<View>(R.id.bt_start_off).performClick()
        // The button still works without a place: the callback gets a null NavInfo and the same
        // mode, 11.
        assertEquals(null to 11, calls.last())
    }

    @Test
    fun stateDetectionRowsOpenSettingsAndReportOnceOnTheNextResume() {
        val positions = mutableListOf<Int>()
        // Two item types share one MultiTypeAdapter, each with its own binder. Row 0 is bound by
        // RalbeRaBinder and row 1 by RalbeRaAdapter.
        val adapter = MultiTypeAdapter(listOf(RalbeRa.Item("r1", "GPS off", "Turn it on", RalbeRa.Button("Settings")),
            DetectionItems.Item("k1", "Battery", "Saver {on}", DetectionItems.Extra("Fix"))))
        adapter.register(RalbeRa.Item::class.java, RalbeRaBinder())
        adapter.register(DetectionItems.Item::class.java, RalbeRaAdapter { positions.add(it) })
        val list = show(adapter)
        list.row(0).findViewById<View>(R.id.bt_setting).performClick()
        // The settings button on the RalbeRa row starts the system settings screen and records a
        // state_item_ck event.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertEquals("state_item_ck", lastEvent().id)

        // The braces in "Saver {on}" are removed when the content is shown.
        assertEquals("Saver on", list.row(1).text(R.id.tx_content))
        // Row 0 was tapped a moment ago, so the clock moves past the repeat-click guard before row
        // 1 is tapped.
        pastClickGuard(1)
        list.row(1).findViewById<View>(R.id.bt_setting).performClick()
        assertEquals("Fix", lastEvent().params["title"])
        // The tap records a tracker event with the button title, but the position callback does
        // not fire yet.
        assertTrue(positions.isEmpty())
        // The first resume after the tap reports the tapped position, 1, and shows the success
        // toast.
        controller.pause().resume()
        assertEquals(listOf(1), positions)
        assertEquals(activity.getString(R.string.hh_state_detection_new_state_detect_message_notify_success), ShadowToast.getTextOfLatestToast())
        // A second pause and resume adds nothing, so the report happens once per tap.
        controller.pause().resume()
        assertEquals(listOf(1), positions)
    }

    @Test
    fun destinationLevelTapStoresTheTitleAndMovesTheSelection() {
        // The third argument is the selected flag: "Near" starts as 1, selected, and "Far" as 0.
        val levels = arrayListOf(RealItems.IsDirect("Near", "5 km", 1), RealItems.IsDirect("Far", "20 km", 0))
        val list = show(DestLevelAdapter(activity, levels))
        val white = activity.getColor(R.color.white)
        // The selected row's title is drawn in white.
        assertEquals(white, list.row(0).findViewById<TextView>(R.id.dest_level_title).currentTextColor)
        list.row(1).performClick()
        idle()
        // The tap changes the flags in the list passed to the adapter and saves the tapped title
        // under "selected_title" in the "mode_settings" preferences.
        assertEquals(listOf(0, 1), levels.map { it.selected })
        assertEquals("Far", activity.getSharedPreferences("mode_settings", Context.MODE_PRIVATE).getString("selected_title", null))
        assertEquals(white, list.row(1).findViewById<TextView>(R.id.dest_level_title).currentTextColor)
        // The rebind also moves the colors: the new selection turns white and the old one turns
        // color_black.
        assertEquals(activity.getColor(R.color.color_black), list.row(0).findViewById<TextView>(R.id.dest_level_title).currentTextColor)
        list.row(1).performClick()
        // Tapping the row that is already selected leaves the flags as they are.
        assertEquals(listOf(0, 1), levels.map { it.selected })
    }
}
