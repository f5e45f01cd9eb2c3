/*
 * Drives the car-status dialog handlers under Robolectric: KfDialog listeners for the new and old
 * strategies, the start-off and end-off callbacks on HHDialogFragment, and the intercept action
 * listener. Clicks are made on real buttons, and the test then reads back three kinds of effect:
 * the callback recorded in calls, the URL of the next started activity, and whether the dialog is
 * showing. The online-state test shares one OnlineStateBusinessService singleton across its steps,
 * so each step's expectation depends on the steps before it.
 */
package dialogs

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.DialogServiceProvider.DialogCallback
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.core.carstatus.EndOffInterveneDialog
import com.didi.sdk.business.core.carstatus.NewStrategyAlertDialogListener
import com.didi.sdk.business.core.carstatus.NewStrategyEndOffCallback
import com.didi.sdk.business.core.carstatus.NewStrategyInterceptActionListener
import com.didi.sdk.business.core.carstatus.NewStrategyStartOffCallback
import com.didi.sdk.business.core.carstatus.NewStrategySystemDialogListener
import com.didi.sdk.business.core.carstatus.OldStrategyDialogListener
import com.didi.sdk.business.core.carstatus.OldStrategyInfoDialogListener
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.SetOnlineStatusResponse
import com.didi.sdk.business.view.dialog.DialogDismissListener
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.BroadcastUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CarStatusHandlersTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own set-up activity and an
     * empty calls list.
     */
    private val activity: FragmentActivity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Calls accumulate across every dialog in a test, so later assertions compare the whole
     * history or its size, not just one click.
     */
    private val calls = mutableListOf<String>()
    private val callback = object : DialogCallback<Any> {
        override fun onConfirm(orderId: String?, extra: Any?, dialogName: String?) { calls.add("confirm") }
        override fun onCancel(orderId: String?, extra: Any?, dialogName: String?) { calls.add("cancel") }
    }

    /**
     * Runs the tasks posted to the main looper, which fragment transactions and broadcasts wait on
     * before their effects show.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun button(url: String?) = DialogButtonInfo().apply { this.url = url }

    /** A KfDialog on the activity with the listener its creator would make, closed by the dismiss listener. */
    private fun showKfDialog(twoButtons: Boolean, listener: (DialogDismissListener) -> KfDialog.Listener): KfDialog {
        // Without two buttons the cancel text is null.
        val dialog = KfDialog(activity, "Go online?", "Rest first", "Go", if (twoButtons) "Later" else null)
        // The dialog is built first so the dismiss listener can close it; a false isShowing after
        // a click therefore shows that the listener called dismiss.
        dialog.listener = listener(DialogDismissListener { dialog.dismiss() })
        dialog.show()
        return dialog
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call sees only activities started
     * since the last call, and null means the click opened nothing.
     */
    private fun openedUrl(): String? = shadowOf(activity).nextStartedActivity?.dataString

    @Test
    fun newStrategyListenersRunTheCallbackOfTheClickedButtonOpenItsUrlAndClose() {
        var dialog = showKfDialog(true) { NewStrategyAlertDialogListener(button("https://a/confirm"), callback, activity, it, button("https://a/cancel")) }
        dialog.cancelButton.performClick()
        assertEquals(listOf("cancel"), calls)
        assertEquals("https://a/cancel", openedUrl())
        assertFalse(dialog.isShowing)

        dialog = showKfDialog(true) { NewStrategyAlertDialogListener(button("https://a/confirm"), callback, activity, it, null) }
        dialog.confirmButton.performClick()
        assertEquals(listOf("cancel", "confirm"), calls)
        assertEquals("https://a/confirm", openedUrl())
        assertFalse(dialog.isShowing)
        // With no button info on either side, the cancel click runs no callback (calls stays at
        // two) yet still closes the dialog.
        dialog = showKfDialog(true) { NewStrategyAlertDialogListener(null, callback, activity, it, null) }
        dialog.cancelButton.performClick()
        assertEquals(2, calls.size)
        assertFalse(dialog.isShowing)

        // An empty URL still runs the confirm callback but starts no activity.
        dialog = showKfDialog(false) { NewStrategySystemDialogListener(button(""), callback, activity, it) }
        dialog.confirmButton.performClick()
        assertEquals("confirm", calls.last())
        assertNull(openedUrl())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun oldStrategyListenersOpenTheUrlOfTheirSide() {
        val data = SetOnlineStatusResponse.SetOnlineStatusData("https://old/left", "https://old/right")
        var dialog = showKfDialog(true) { OldStrategyDialogListener(data, it, activity) }
        dialog.confirmButton.performClick()
        assertEquals("https://old/left", openedUrl())
        assertFalse(dialog.isShowing)
        // Without an activity no URL opens, even though data has one, and the dialog still closes.
        dialog = showKfDialog(true) { OldStrategyDialogListener(data, it, null) }
        dialog.cancelButton.performClick()
        assertNull(openedUrl())
        assertFalse(dialog.isShowing)

        // A cancel click leaves this dialog showing; confirm opens the second URL and closes it.
        dialog = showKfDialog(false) { OldStrategyInfoDialogListener(true, data, activity, it) }
        dialog.cancelButton.performClick()
        assertTrue(dialog.isShowing)
        dialog.confirmButton.performClick()
        assertEquals("https://old/right", openedUrl())
        assertFalse(dialog.isShowing)
    }

    /**
     * Both buttons have closeOnClick set to false; showDialog must accept the dialog, and idling
     * lets its view be created before any click.
     */
    private fun showOnlineDialog(callback: DialogCallback<Any>): HHDialogFragment {
        val info = DialogInfo.Builder().setTitle("Stop taking orders?")
            .addButton(DialogButtonInfo.Builder().setText("Stop").setType(1).setCloseOnClick(false).build())
            .addButton(DialogButtonInfo.Builder().setText("Keep on").setType(2).setCloseOnClick(false).build())
            .build()
        val dialog = HHDialogFragment(info).also { it.callback = callback }
        assertTrue(DialogService.getInstance().showDialog(dialog))
        idle()
        return dialog
    }

    /**
     * Buttons follow the first three children of the root view, so index 0 is the first added
     * button; idling afterwards runs whatever the click posted.
     */
    private fun HHDialogFragment.click(index: Int) {
        (requireView() as ViewGroup).getChildAt(3 + index).performClick()
        idle()
    }

    @Test
    fun startAndEndOffCallbacksChangeTheOnlineState() {
        val service = OnlineStateBusinessService.getInstance()
        // After start-off the service reads online, and the first end-off case starts from that
        // state.
        showOnlineDialog(NewStrategyStartOffCallback()).click(0)
        assertTrue(service.isOnline())

        var dialog = showOnlineDialog(NewStrategyEndOffCallback(SetOnlineStatusResponse.InterceptData(2)))
        // Each end-off dialog is stored in EndOffInterveneDialog before its click, and each case
        // checks that the dialog is no longer added.
        EndOffInterveneDialog.dialog = dialog
        dialog.click(0)
        assertTrue(service.isOnline())
        assertFalse(dialog.isAdded)

        dialog = showOnlineDialog(NewStrategyEndOffCallback(SetOnlineStatusResponse.InterceptData(1)))
        EndOffInterveneDialog.dialog = dialog
        // With intercept type 1 the second button keeps the state online, while the first button
        // turns it off.
        dialog.click(1)
        assertTrue(service.isOnline())
        assertFalse(dialog.isAdded)
        dialog = showOnlineDialog(NewStrategyEndOffCallback(SetOnlineStatusResponse.InterceptData(1)))
        EndOffInterveneDialog.dialog = dialog
        dialog.click(0)
        assertFalse(service.isOnline())
        assertFalse(dialog.isAdded)
    }

    @Test
    fun interceptActionSendsTheTripEndBroadcasts() {
        val received = mutableListOf<String?>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { received.add(intent.action) }
        }
        // One receiver listens for both actions, so received keeps their arrival order.
        BroadcastUtil.registerReceiver(receiver, "action_finish_trip_end_page")
        BroadcastUtil.registerReceiver(receiver, "action_finish_trip_end_page_resume_countdown")
        val listener = NewStrategyInterceptActionListener()
        // Three calls yield exactly two broadcasts, the finish action before the resume-countdown
        // one, so one of these calls sends nothing.
        listener.onAction(1, 4, null)
        listener.onAction(1, 0, null)
        listener.onAction(2, 0, null)
        idle()
        assertEquals(listOf("action_finish_trip_end_page", "action_finish_trip_end_page_resume_countdown"), received)
    }
}
