/*
 * Drives the payment screen's list widgets under Robolectric and records the intents they push
 * into one shared PublishSubject. The top-area adapter and the coupon view both bind fee items,
 * place a goods view supplied by the caller into one row, and turn row taps into channel,
 * checkbox, times-card and deduction intents. The popup test follows CommonPopWindow through show,
 * repeat show, hide and dismiss. Each test reads intents through takeIntents, which also empties
 * the record, so each assertion sees only what happened since the previous read.
 */
package lists

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.api.OmegaTracker
import com.kf.universal.pay.biz.model.UniversalViewModel.TotalFeeItem
import com.kf.universal.pay.onecar.R
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent.AddChannelID
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent.CheckBoxClick
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent.DeductionClick
import com.kf.universal.pay.onecar.manager.impl.UniversalMainPayIntent.TimesCardID
import com.kf.universal.pay.onecar.view.UniversalTopAreaAdapter
import com.kf.universal.pay.onecar.view.kf.KfPaymentCouponView
import com.kf.universal.pay.onecar.view.onecar.UniversalPaySaveCardView
import com.kf.universal.pay.onecar.widget.CommonPopWindow
import io.reactivex.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PayListsTest {

    /**
     * A fully set-up FragmentActivity gives the views a real window to attach to, so RecyclerView
     * can lay out and bind its rows.
     */
    private val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val root = FrameLayout(activity).also { activity.setContentView(it) }
    /**
     * Every widget under test is given this subject. The TestObserver on the next line subscribes
     * once at construction and records every emission for the whole test.
     */
    private val intents = PublishSubject.create<UniversalMainPayIntent>()
    private val seen = intents.test()

    /**
     * Runs the pending main-looper work so a newly attached RecyclerView lays out and binds its
     * rows before the test looks them up.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The name and deduction id come from the channel, so fee(119) is named "ch119" with
     * deductionId "d119". The block runs last, which lets a test add or override fields after
     * these defaults.
     */
    private fun fee(channel: Int, block: TotalFeeItem.() -> Unit = {}) =
        TotalFeeItem().apply { channelId = channel; name = "ch$channel"; value = "-1.00"; deductionId = "d$channel"; block() }

    /**
     * The !! makes the test fail at once if that position has not been laid out, so callers idle
     * before asking for rows.
     */
    private fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Returns the intents recorded so far and empties the record, so the next call returns only
     * later emissions.
     */
    private fun takeIntents() = seen.values().toList().also { seen.values().clear() }

    @Test
    fun topAreaRowsToggleDeductionsAndOpenDeductionUrls() {
        val adapter = UniversalTopAreaAdapter(activity)
        adapter.setPublishSubject(intents)
        val card = UniversalPaySaveCardView(activity)
        adapter.setPayGoodsView(card, UniversalTopAreaAdapter.SAVE_CARD_TYPE)
        adapter.setUseTimesCard(0)
        adapter.setItems(listOf(
            fee(177) { isShowDeductionCheckbox = true },
            fee(119) { isShowDeductionCheckbox = true; deductionStatus = 1 },
            fee(5) { deductionURL = "https://example.org/d?a=1" }))
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        root.addView(list)
        idle()
        // Binding alone emits one intent: TimesCardID carrying the deduction id of the row bound
        // with deductionStatus 1. The two other rows emit nothing until they are tapped.
        assertEquals(listOf<UniversalMainPayIntent>(TimesCardID("d119")), takeIntents())
        assertEquals("ch177", list.row(0).findViewById<TextView>(R.id.top_area_title).text)
        // The save-card view given through setPayGoodsView ends up inside the card container of
        // row 1, the channel-119 row.
        assertSame(list.row(1).findViewById<FrameLayout>(R.id.top_area_card), card.parent)

        list.row(0).findViewById<View>(R.id.top_area_row).performClick()
        list.row(1).findViewById<View>(R.id.top_area_row).performClick()
        list.row(2).findViewById<View>(R.id.top_area_row).performClick()
        // Tapping unchecked channel 177 emits AddChannelID and then CheckBoxClick(177, true).
        // Tapping 119, selected at bind time, emits an empty TimesCardID and then
        // CheckBoxClick(119, false). Tapping channel 5, which has a URL but no checkbox, emits
        // DeductionClick with use_reward=1&use_save_card=0 added after the URL's existing query.
        assertEquals(listOf(AddChannelID(177), CheckBoxClick(177, true), TimesCardID(""), CheckBoxClick(119, false),
            DeductionClick("https://example.org/d?a=1&use_reward=1&use_save_card=0")), takeIntents())
        // Opening the deduction URL also records a tracker event, and it is the most recent one.
        assertEquals("kf_pay_deduction_ck", OmegaTracker.getInstance().events.last().id)
    }

    @Test
    fun couponListTogglesDeductionsOpensUrlsAndResetsRecycledRows() {
        val opened = mutableListOf<String>()
        val goods = TextView(activity)
        val view = KfPaymentCouponView(activity).apply { setPublishSubject(intents); setGoodsView(goods) }
        root.addView(view)
        // Channel 177 starts as the current selection, so binding announces it with AddChannelID.
        // The lambda receives every deduction URL the view opens.
        view.setCouponList(listOf(fee(177) { isShowDeductionCheckbox = true; isCurSelect = true }, fee(110) { deductionURL = "https://example.org/c" })) { opened.add(it) }
        idle()
        assertEquals(listOf<UniversalMainPayIntent>(AddChannelID(177)), takeIntents())
        // The goods view is placed in the goods container of row 1, the row showing channel 110.
        assertSame(view.row(1).findViewById<FrameLayout>(R.id.item_goods_container), goods.parent)
        view.row(0).performClick()
        view.row(1).performClick()
        // Tapping the selected 177 row removes the channel and unchecks it. Tapping the 110 row
        // emits no intent and passes its URL to the callback instead.
        assertEquals(listOf(UniversalMainPayIntent.RemoveChannelID(177), CheckBoxClick(177, false)), takeIntents())
        assertEquals(listOf("https://example.org/c"), opened)

        // the same holders, rebound with rows that have neither checkbox nor url, do nothing
        view.setCouponList(listOf(fee(1), fee(2))) { opened.add(it) }
        idle()
        view.row(1).performClick()
        // The opened count is still 1, so the tap on a row with no checkbox and no URL reached no
        // handler left over from the earlier binding.
        assertEquals(1, opened.size)
        // The arrow is hidden with INVISIBLE, which keeps its space, while the goods container is
        // removed from the layout with GONE.
        assertEquals(View.INVISIBLE, view.row(1).findViewById<View>(R.id.item_coupon_arrow).visibility)
        assertEquals(View.GONE, view.row(1).findViewById<View>(R.id.item_goods_container).visibility)

        // the goods row moved to another holder takes the goods view along
        view.setCouponList(listOf(fee(110), fee(2))) { opened.add(it) }
        idle()
        // In both bindings the goods view sits in whichever holder shows channel 110, here the one
        // at position 0.
        assertSame(view.row(0).findViewById<FrameLayout>(R.id.item_goods_container), goods.parent)
    }

    @Test
    fun tipPopupShowsAsDropDownAndIsRebuiltAfterHiding() {
        // The anonymous subclass supplies the layout, outside touch, x and y offsets of 4 and 8,
        // and a text formatter, which are the hooks CommonPopWindow asks for.
        val pop = object : CommonPopWindow(activity) {
            override fun getLayoutId() = R.layout.pay_tips_pop
            override fun isOutsideTouchable() = true
            override fun getXOffset(anchor: View) = 4
            override fun getYOffset(anchor: View) = 8
            override fun formatTipsText(text: String) = "Tip: $text"
        }
        pop.setTipsText("pay later")
        // The text is passed through formatTipsText before it reaches the view, and mView already
        // exists before any showPopup call.
        assertEquals("Tip: pay later", pop.mView.findViewById<TextView>(R.id.pay_tips_text).text)
        val first = pop.showPopup(root)
        assertTrue(first.isShowing && first.isOutsideTouchable)
        // Showing again while the popup is visible returns the same PopupWindow instead of
        // building another.
        assertSame(first, pop.showPopup(root))
        pop.hide()
        assertFalse(first.isShowing)
        // After hide, the next showPopup builds a new PopupWindow rather than reusing the hidden
        // one.
        val second = pop.showPopup(root)
        assertNotSame(first, second)
        pop.dismiss()
        assertFalse(second.isShowing)
        // dismiss closes the window and also clears mPopupWindow.
        assertNull(pop.mPopupWindow)
    }
}
