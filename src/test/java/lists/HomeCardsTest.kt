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

    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun lastEvent() = OmegaTracker.getInstance().events.last()

    @Test
    fun topPushBannerShowsHidesAfterItsTimeAndATapOpensTheJumpUrl() {
        val view = HomeTopPushMsgView(activity).also { root.addView(it) }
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
        view.bindData(HomeCenterDialogModel(title = "Bonus", showDuration = 9))
        view.performClick()
        assertEquals("hh_msg_push_ck", lastEvent().id)
        assertEquals("Bonus", lastEvent().params["title"])
        assertEquals(View.VISIBLE, view.visibility)
        view.bindData(HomeCenterDialogModel(title = "Bonus", jumpUrl = "https://example.org/bonus"))
        view.performClick()
        assertEquals(View.GONE, view.visibility)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.org/bonus", started.dataString)
        idleFor(6)
        assertTrue(ExposureReporter.reported.none { it.first == null })
    }
}
