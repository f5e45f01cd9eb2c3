/*
 * Renders the home screen cards under Robolectric and checks their binding and clicks: message
 * cards in HHHomeListAdapter, the top push banner, PassPoint tracker reports and the privilege
 * special row. Effects are read from the started activity's URL, the last OmegaTracker event,
 * ExposureReporter's record and the clipboard. Views go into a FrameLayout set as the activity
 * content, and the main looper is idled after each change so that layout, binding and timers run.
 */
package lists

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ExposureReporter
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.component.widgets.dialog.HomeTopPushMsgView
import com.didi.sdk.business.core.home.model.HomeCenterDialogModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.home.HHHomeListAdapter
import com.didi.sdk.business.core.home.api.HomeListData
import com.didi.sdk.business.core.home.util.PassPoint
import listenorder.ListenOrderBusinessService
import com.didi.sdk.business.core.msg.api.model.HomeMsg
import android.content.ClipboardManager
import android.content.Context
import android.widget.LinearLayout
import com.didi.sdk.business.core.home.orderboom.model.PrivilegeListResponse
import com.didi.sdk.business.core.home.orderboom.viewholder.PrivilegeBoomSpecialChildViewHolder
import homecard.WeakMsgViewHolder
import me.drakeet.multitype.MultiTypeAdapter
import tagflow.TagFlowLayout
import tagflow.TagItem
import ji.HomeNormalNewMsgViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeCardsTest {

    private val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val root = FrameLayout(activity).also { activity.setContentView(it) }

    /**
     * Advances the main looper clock, running the timers due within that many seconds.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun lastEvent() = OmegaTracker.getInstance().events.last()

    /**
     * Each call takes the next started activity's URL, so stale starts never leak into later
     * checks.
     */
    private fun opened() = shadowOf(activity).nextStartedActivity?.dataString

    private fun showList(vararg items: HomeListData.Item): RecyclerView {
        val adapter = HHHomeListAdapter()
        // Types 3 and 20 share the normal message holder; type 5 uses the weak one.
        adapter.register(3) { inflater, parent -> HomeNormalNewMsgViewHolder.create(inflater, parent) }
        adapter.register(20) { inflater, parent -> HomeNormalNewMsgViewHolder.create(inflater, parent) }
        adapter.register(5) { inflater, parent -> WeakMsgViewHolder.createHolder(inflater, parent) }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        root.addView(list)
        adapter.setItems(items.toList())
        // Idling lays out the list so every row has a holder before row() is called.
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    /**
     * Each message's URL ends in its title, so a row click can be matched to its message.
     */
    private fun msg(title: String, block: HomeMsg.() -> Unit) = HomeMsg().apply { mTitle = title; mUrl = "https://example.org/$title"; block() }

    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun homeMessageCardsBindTheirMessagesAndJumpOnClicks() {
        val withButton = msg("Rain") {
            mSubTitle = "today"; mText = "Expect delays"; mStatisticsContent = "weather"
            mExtendValue = "{\"third_text\":\"From partner\"}"
            mActionButton = HomeMsg.ActionButton("Open", "https://example.org/open")
        }
        val plain = msg("Quiet") { mPushTimeInSeconds = 90; mExtendValue = "{bad" }
        val weak = msg("Weak") { mText = "Low balance"; mBottom = HomeMsg.Bottom("Top up", "https://example.org/topup") }
        val list = showList(HomeListData.Item(3, withButton), HomeListData.Item(20, plain), HomeListData.Item(5, weak))

        val first = list.row(0)
        // The title line joins title and subtitle with a space, and the tips come from third_text
        // in the extend JSON.
        assertEquals("Rain today", first.text(R.id.msg_card_title_view))
        assertEquals("Expect delays", first.text(R.id.msg_card_content_view))
        assertEquals("From partner", first.text(R.id.msg_card_tips_view))
        assertEquals("Open", first.text(R.id.tv_btn))
        // An action button takes the place of the time.
        assertTrue(first.shown(R.id.tv_btn) && !first.shown(R.id.tv_time))
        first.findViewById<View>(R.id.tv_btn).performClick()
        assertEquals("https://example.org/open", opened())
        // The button click is tracked with the message's statistics content.
        assertEquals("weather", lastEvent().params["statistics_content"])
        first.performClick()
        assertEquals("https://example.org/Rain", opened())
        assertEquals("hh_msg_item_ck", lastEvent().id)

        val second = list.row(1)
        // The push time is in seconds, so 90 becomes 90,000 ms, formatted in the local zone.
        assertEquals(java.text.SimpleDateFormat("MM月dd日 HH:mm").format(java.util.Date(90_000)), second.text(R.id.tv_time))
        // With no button the time shows instead, and the unparseable extend JSON hides the tips.
        assertTrue(second.shown(R.id.tv_time) && !second.shown(R.id.tv_btn) && !second.shown(R.id.msg_card_tips_view))

        val third = list.row(2)
        assertEquals("Weak" to "Low balance", third.text(R.id.weak_msg_title) to third.text(R.id.weak_msg_content))
        third.findViewById<View>(R.id.weak_msg_btn).performClick()
        assertEquals("https://example.org/topup", opened())
        third.performClick()
        assertEquals("https://example.org/Weak", opened())
    }

    @Test
    fun cardsRecycledWithAnotherMessageDropTheOldLineCapAndButtonText() {
        // The location-permission source caps the content to one line.
        val list = showList(HomeListData.Item(3, msg("Location off") { mSource = "kfdriver_location_permission_home_msg" }),
            HomeListData.Item(5, msg("Weak") { mBottom = HomeMsg.Bottom("Top up") }))
        val (normal, weak) = list.row(0) to list.row(1)
        assertEquals(1 to "Top up", normal.findViewById<TextView>(R.id.msg_card_content_view).maxLines to weak.text(R.id.weak_msg_btn))
        (list.adapter as HHHomeListAdapter).setItems(listOf(HomeListData.Item(3, msg("News") {}), HomeListData.Item(5, msg("Weak 2") {})))
        // The same holders are rebound, so the one-line cap and the button text must be reset
        // rather than kept from the old message; idling for zero seconds runs the rebind that is
        // already due.
        idleFor(0)
        assertEquals(Int.MAX_VALUE to "", normal.findViewById<TextView>(R.id.msg_card_content_view).maxLines to weak.text(R.id.weak_msg_btn))
    }

    @Test
    fun topPushBannerShowsHidesAfterItsTimeAndATapOpensTheJumpUrl() {
        val view = HomeTopPushMsgView(activity).also { root.addView(it) }
        // showDuration is in seconds, so the banner is still visible at 2 and gone by 4; the
        // colour string is parsed, and the exposure is reported with the msgId and 1.
        view.bindData(HomeCenterDialogModel(msgId = "m1", title = "New rewards", subTitle = "Tap to see", textColor = "#FF0000", showDuration = 3))
        assertEquals("New rewards", view.findViewById<TextView>(R.id.tv_invite_title).text)
        assertEquals(0xFFFF0000.toInt(), view.findViewById<TextView>(R.id.tv_invite_sub_title).currentTextColor)
        assertEquals("m1" to 1, ExposureReporter.reported.last())
        idleFor(2)
        assertEquals(View.VISIBLE, view.visibility)
        idleFor(2)
        assertEquals(View.GONE, view.visibility)

        // a tap without jump url reports and stays; with one it opens the url and hides
        view.visibility = View.VISIBLE
        // Without a jumpUrl, a tap is tracked with the title, yet the banner stays visible.
        view.bindData(HomeCenterDialogModel(title = "Bonus", showDuration = 9))
        view.performClick()
        assertEquals("hh_msg_push_ck", lastEvent().id)
        assertEquals("Bonus", lastEvent().params["title"])
        assertEquals(View.VISIBLE, view.visibility)
        view.bindData(HomeCenterDialogModel(title = "Bonus", jumpUrl = "https://example.org/bonus"))
        // With a jumpUrl, the tap hides the banner and starts an ACTION_VIEW intent for the URL.
        view.performClick()
        assertEquals(View.GONE, view.visibility)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.org/bonus", started.dataString)
        idleFor(6)
        // Once the later models' times pass, no exposure has a null id, so binds without a msgId
        // are not reported with one.
        assertTrue(ExposureReporter.reported.none { it.first == null })
    }

    @Test
    fun homeTrackerReportsReachTheTrackerWithTheirParameters() {
        // A null statistics content leaves that key out, so only page and position survive the
        // filter.
        PassPoint.reportMsgItemClick("home", null, "2")
        assertEquals("hh_msg_item_ck", lastEvent().id)
        assertEquals(mapOf("page" to "home", "position" to "2"), lastEvent().params.filterKeys { it == "page" || it == "position" || it == "statistics_content" })
        // Even a null sidebar item still yields an item_id parameter.
        PassPoint.reportSidebarItemClick(null)
        assertTrue(lastEvent().params.containsKey("item_id"))
        // The title is taken from the passed map, and the Banner type is tracked as bt_type 1.
        PassPoint.reportMktResourceClick(mapOf("title" to "from log"), "Banner")
        assertEquals("from log" to 1, lastEvent().params["title"] to lastEvent().params["bt_type"])
        PassPoint.reportAiIconClick()
        assertEquals("hh_ai_icon_ck", lastEvent().id)

        val fragment = androidx.fragment.app.Fragment()
        // With no provider the page name is unknown; once a provider matches the fragment, its
        // name is used.
        assertEquals("unknown", PassPoint.resolvePageName(fragment))
        ListenOrderBusinessService.getInstance().setPageNameProvider { if (it === fragment) "listen" else null }
        assertEquals("listen", PassPoint.resolvePageName(fragment))
    }

    @Test
    fun privilegeSpecialRowShowsTagsAndTipsAndATapCallsBackAndCopiesTheUrl() {
        val clicked = mutableListOf<PrivilegeListResponse.SpecialChild>()
        // Two tags, three tips and a URL; the second child has only one tip.
        val child = PrivilegeListResponse.SpecialChild("Airport", null, "Fixed price", listOf(TagItem("A"), TagItem("B")), listOf("t1", "t2", "t3"), "https://example.org/p")
        val adapter = MultiTypeAdapter(listOf(child, PrivilegeListResponse.SpecialChild("Other", tips = listOf("x"))))
        adapter.register(PrivilegeListResponse.SpecialChild::class.java, PrivilegeBoomSpecialChildViewHolder { clicked.add(it) })
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        root.addView(list)
        shadowOf(Looper.getMainLooper()).idle()

        val row = list.row(0)
        assertEquals("Airport" to "Fixed price", row.text(R.id.tv_title) to row.text(R.id.tv_price_type_text))
        assertEquals(2, row.findViewById<TagFlowLayout>(R.id.tfl_tags).childCount)
        val tips = row.findViewById<LinearLayout>(R.id.ll_privilege_tip)
        assertEquals(3, tips.childCount)
        // Tip rows get an 8dp bottom margin.
        assertEquals(activity.resources.getDimensionPixelSize(R.dimen._8_dp), (tips.getChildAt(0).layoutParams as LinearLayout.LayoutParams).bottomMargin)
        adapter.notifyItemChanged(0)
        shadowOf(Looper.getMainLooper()).idle()
        // Rebinding the same row leaves three tips, so old tip views are cleared rather than added
        // to.
        assertEquals(3, list.row(0).findViewById<LinearLayout>(R.id.ll_privilege_tip).childCount)
        // A row tap passes the child to the callback and copies its URL to the clipboard.
        list.row(0).performClick()
        assertEquals(listOf(child), clicked)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://example.org/p", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
