/*
 * Tests SFCTravelConfirmDialog inside a Robolectric FragmentActivity. show opens the dialog
 * through its static entry point, drains the main looper so the fragment transaction commits, then
 * measures and lays out the root at 1080 px wide so the RecyclerViews bind their rows. Taps go
 * through the bound view holders, and confirm goes through the confirm button. The listener keeps
 * the last reported car, seat and display text in confirmed, which each test reads back. The tests
 * cover picking, preselection and capping, a dialog without cars, disabled seat rows, and
 * recreation of the activity.
 */
package sfcpay

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.didi.sdk.business.core.sfc.R
import com.didi.sdk.business.core.sfc.api.model.ConfirmInfo
import com.didi.sdk.business.core.sfc.home.widget.SFCTravelConfirmDialog
import model.SfcItems.CarItem
import model.SfcItems.SeatItem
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
class SfcTravelConfirmDialogTest {

    /**
     * The activity is created and resumed once per test instance; the rotation test recreates it
     * through this same controller.
     */
    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val activity = controller.get()
    private val cars = listOf(ConfirmInfo.CarItem("a", "Economy"), ConfirmInfo.CarItem("b", "Comfort"))
    /**
     * Every confirm overwrites this, so each assertion sees only the latest report.
     */
    private var confirmed: Triple<CarItem?, SeatItem, String>? = null
    private lateinit var dialog: SFCTravelConfirmDialog

    /** Shows the dialog as the carpool page does, on the activity in front, and lays it out. */
    private fun show(info: ConfirmInfo, car: ConfirmInfo.CarItem? = null, seats: Int? = null, disabled: Int? = null): View {
        SFCTravelConfirmDialog.show(info, car, seats, disabled, object : SFCTravelConfirmDialog.SelectConfirmChangedListener {
            override fun onSelectConfirmChanged(carItem: CarItem?, seatItem: SeatItem, display: String) {
                confirmed = Triple(carItem, seatItem, display)
            }
        })
        idle()
        // single() throws unless the fragment manager holds exactly this one dialog.
        dialog = activity.supportFragmentManager.fragments.single() as SFCTravelConfirmDialog
        return dialog.requireView().apply {
            // A height spec of 0 is UNSPECIFIED, so the content picks its own height. Without this
            // layout pass, findViewHolderForAdapterPosition would find no holders.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
            layout(0, 0, 1080, measuredHeight)
        }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun View.tap(list: Int, position: Int) {
        // The row must be laid out at that position or !! throws. After the click the view is laid
        // out again, so the rebound selection is in place for the next tap.
        findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        requestLayout()
        layout(0, 0, 1080, measuredHeight)
    }

    private fun View.confirm() {
        // Draining the looper lets the dismissal run before isAdded is checked.
        findViewById<View>(R.id.tv_confirm).performClick()
        idle()
    }

    @Test
    fun pickedCarAndSeatsAreReportedAndTheDialogCloses() {
        val root = show(ConfirmInfo(carItems = cars, seatInfo = ConfirmInfo.SeatInfo(seatCount = 4)))
        root.tap(R.id.rv_car_list, 1)
        root.tap(R.id.rv_seat_list, 1)
        root.confirm()
        val (car, seat, display) = confirmed!!
        // Position 1 in each list gives the second car and two seats, so seat rows count from one
        // seat. The display text joins the car name and the seats with a middle dot.
        assertEquals(listOf("b", 2, "Comfort·2 seats"), listOf(car!!.carItem.carId, seat.seatCount, display))
        assertFalse(dialog.isAdded)
    }

    @Test
    fun preselectionFollowsTheGivenCarAndCapsTheSeatCount() {
        // A request for 6 seats is expected to be capped at the info's seatCount of 4, and the
        // title comes from the info's first argument.
        val root = show(ConfirmInfo("Pick", carItems = cars, seatInfo = ConfirmInfo.SeatInfo(seatCount = 4)), cars[1], seats = 6)
        assertEquals("Pick", root.findViewById<TextView>(R.id.tv_title).text)
        root.confirm()
        assertEquals("Comfort·4 seats", confirmed!!.third)
        // A car id missing from the list falls back to the first car, and a seat request of 0
        // falls back to four seats.
        show(ConfirmInfo(carItems = cars), ConfirmInfo.CarItem("gone"), seats = 0).confirm()
        assertEquals(listOf("a", 4), confirmed!!.let { listOf(it.first!!.carItem.carId, it.second.seatCount) })
    }

    @Test
    fun withoutCarsOnlySeatsAreReportedAndDisabledSeatsIgnoreTaps() {
        // With disabled set to 2, the tap on position 0 is expected to do nothing, leaving the
        // default four seats. Without cars, the car is null and the display shows seats only.
        val root = show(ConfirmInfo(seatInfo = ConfirmInfo.SeatInfo(seatCount = 0)), disabled = 2)
        assertEquals(View.GONE, root.findViewById<View>(R.id.rv_car_list).visibility)
        // With no title given, the dialog shows this default text.
        assertEquals("Confirm your trip", root.findViewById<TextView>(R.id.tv_title).text)
        root.tap(R.id.rv_seat_list, 0)
        root.confirm()
        assertNull(confirmed!!.first)
        assertEquals("4 seats", confirmed!!.third)
        // Position 2 is not disabled, so tapping it selects three seats.
        show(ConfirmInfo(), disabled = 2).apply { tap(R.id.rv_seat_list, 2) }.confirm()
        assertEquals("3 seats", confirmed!!.third)
    }

    @Test
    fun aDialogOpenWhileTheScreenRotatesClosesInsteadOfCrashing() {
        // recreate destroys the activity while the dialog is showing. The dialog is expected not
        // to come back with the new activity, so no fragments are left.
        show(ConfirmInfo(carItems = cars))
        controller.recreate()
        idle()
        assertTrue(controller.get().supportFragmentManager.fragments.isEmpty())
    }
}
