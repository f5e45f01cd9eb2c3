/*
 * Shows each dialog screen under Robolectric, through DialogService or a FragmentManager, and
 * checks its layout, text and closing behaviour, idling the main looper so posted work and timers
 * run. It covers the grab-fail dialog's countdown, the sort-type picker's report-after-close and
 * cancel paths, the large-header bottom-style dialogs, WaitingDialog's timeout and the selector
 * ViewModel factory.
 */
package dialogs

import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.orderselector.OrderGrabFailDialog
import app.orderselector.OrderSortTypeDialog
import bn.WaitingDialog
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.DialogServiceProvider.DialogCallbackAdapter
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.model.OrderSelectorSortType
import com.didi.sdk.business.core.orderselector.view.OrderSelectorViewModelFactory
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.peltelin.driver.R
import ij.BottomStyleDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ralbera.StyledDialogFragment
import xu.MsgDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DialogScreensTest {

    private val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Dimension resources come back as whole pixels; turning them into floats lets them be
     * compared with TextView.textSize, which is also in pixels.
     */
    private fun px(id: Int) = activity.resources.getDimensionPixelSize(id).toFloat()

    /**
     * With no arguments the vararg is empty and setButton gets no buttons.
     */
    private fun info(vararg buttons: DialogInfo.DialogButtonInfo) = DialogInfo.Builder()
        .setTitle("Grab failed").setContent("Another driver took the order").setButton(*buttons).build()

    private fun button(text: String, type: Int) = DialogInfo.DialogButtonInfo.Builder().setText(text).setType(type).build()

    @Test
    fun orderGrabFailDialogShowsCentredRestyledTextsAndClosesAfterSixSeconds() {
        var cancelled = false
        val dialog = OrderGrabFailDialog(info(button("I see", 2)))
        dialog.callback = object : DialogCallbackAdapter<Any>() {
            override fun onCancel(orderId: String?, extra: Any?, dialogName: String?) { cancelled = true }
        }
        assertTrue(DialogService.getInstance().showDialog(dialog))
        idle()
        val title = dialog.getTitleView()!!
        val content = dialog.getContentView()!!
        assertEquals(View.GONE, dialog.getIconView()!!.visibility)
        // Masking keeps only the horizontal bits, since the gravity may also carry vertical ones.
        assertEquals(Gravity.CENTER_HORIZONTAL, title.gravity and Gravity.HORIZONTAL_GRAVITY_MASK)
        assertEquals(Gravity.CENTER_HORIZONTAL, content.gravity and Gravity.HORIZONTAL_GRAVITY_MASK)
        assertEquals(px(R.dimen._18_dp), title.textSize, 0.01f)
        assertEquals(px(R.dimen._14_dp), content.textSize, 0.01f)
        // Child 3 of the root view is the first button, which is the only one here.
        val cancel = (dialog.requireView() as android.view.ViewGroup).getChildAt(3) as TextView
        assertEquals("I see\nCloses in 6 s", cancel.text.toString())
        // Two seconds in, the count has dropped from 6 to 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("I see\nCloses in 4 s", cancel.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // At six seconds the dialog is removed, and the timed close never reaches onCancel.
        assertFalse(dialog.isAdded)
        assertFalse(cancelled)
    }

    @Test
    fun orderSortTypeDialogReportsTheChosenTypeAfterClosing() {
        val types = listOf(OrderSelectorSortType(0, "Distance"), OrderSelectorSortType(1, "Price"))
        val chosen = mutableListOf<Pair<Int, Boolean>>()
        lateinit var dialog: OrderSortTypeDialog
        val listener = object : OrderSortTypeDialog.SelectedListener {
            // Records the type together with whether the dialog still shows, so the false in the
            // expected pair proves that the report comes after closing.
            override fun onItemSelected(item: OrderSelectorSortType, index: Int): Any = chosen.add(item.type to (dialog.dialog?.isShowing == true))
        }
        dialog = OrderSortTypeDialog.create(activity.supportFragmentManager, types, listener)
        idle()
        // Scrolling the first picker to index 1 selects Price, type 1.
        dialog.pickerViews!![0].scrollToIndex(1)
        dialog.requireView().findViewById<View>(R.id.confirmBtn).performClick()
        idle()
        assertEquals(listOf(1 to false), chosen)
    }

    @Test
    fun orderSortTypeDialogCancelsWithoutReportAndAppliesAnEarlierSelection() {
        val types = listOf(OrderSelectorSortType(0, "Distance"), OrderSelectorSortType(1, "Price"))
        var reported = false
        val dialog = OrderSortTypeDialog(object : OrderSortTypeDialog.SelectedListener {
            override fun onItemSelected(item: OrderSelectorSortType, index: Int): Any { reported = true; return Unit }
        })
        dialog.setData(types)
        // The selection is set before show, yet the picker opens on index 1, so the selection is
        // kept until the view exists.
        dialog.setSelection(1)
        dialog.show(activity.supportFragmentManager, "sort")
        idle()
        assertEquals(1, dialog.currentIndices()[0])
        // Cancel closes the dialog without calling onItemSelected.
        dialog.requireView().findViewById<View>(R.id.cancelBtn).performClick()
        idle()
        assertFalse(dialog.isAdded)
        assertFalse(reported)
    }

    @Test
    fun bottomStyleDialogsShowLargeHeaderImageAndTitle() {
        // 18sp converted with the current display metrics, giving pixels like textSize.
        val title18sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, activity.resources.displayMetrics)
        for (dialog in listOf<HHDialogFragment>(BottomStyleDialogFragment(info()), StyledDialogFragment(info()))) {
            assertTrue(DialogService.getInstance().showDialog(dialog))
            idle()
            val icon = dialog.getIconView()!!
            // The header image is sized to a 150dp square on both dialog classes.
            assertEquals(px(R.dimen._150_dp).toInt(), icon.layoutParams.width)
            assertEquals(px(R.dimen._150_dp).toInt(), icon.layoutParams.height)
            assertEquals(title18sp, dialog.getTitleView()!!.textSize, 0.01f)
            assertEquals("Grab failed", dialog.getTitleView()!!.text.toString())
        }
    }

    @Test
    fun waitingDialogShowsMessageAndDismissesOnTimeout() {
        val waiting = WaitingDialog(activity, null)
        // Before any show, the message is the default loading-tips string.
        assertEquals(activity.getString(R.string.kf_default_loading_tips), (waiting.getInstance() as MsgDialog).getMessage().toString())
        waiting.show("Going online")
        assertTrue(waiting.isShowing())
        assertEquals("Going online", (waiting.getInstance() as MsgDialog).getMessage().toString())
        waiting.dismiss()
        // dismiss also clears isLoading.
        assertFalse(waiting.isLoading)

        // show with a duration hides the dialog once that many milliseconds pass.
        waiting.show(1000L)
        assertTrue(waiting.isShowing())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertFalse(waiting.isShowing())
    }

    @Test
    fun waitingDialogDismissCancelsThePendingTimeout() {
        val waiting = WaitingDialog.create(activity, "Wait", factory = null)
        waiting.show(1000L)
        // Dismissing before the timeout fires must drop the timeout: the later plain show is still
        // up after two seconds.
        waiting.dismiss()
        waiting.show()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(waiting.isShowing())
    }

    @Test
    fun selectorViewModelFactoryGivesTheOwnersTabViewModel() {
        val factory = OrderSelectorViewModelFactory()
        // The factory hands back the owner's InstantOrderListViewModel, so a second factory given
        // the same activity returns the same instance.
        val model = factory.create(OrderTabType.HH_SELECTOR, activity)
        assertSame(ViewModelProvider(activity).get(InstantOrderListViewModel::class.java), model)
        assertSame(model, OrderSelectorViewModelFactory().create(OrderTabType.HH_SELECTOR, activity))
    }
}
