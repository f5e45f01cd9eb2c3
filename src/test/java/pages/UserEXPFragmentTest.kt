/*
 * Exercises UserEXPFragment in a Robolectric activity, with a MockWebServer dispatcher that
 * answers by path: a vote detail, a comment config with two barrage entries, and errno 0 for any
 * other path, including the comment submit. The open helper puts ShowParams and FixInfo into the
 * fragment's arguments, adds the fragment on the back stack, and waits until both answers are
 * rendered. Tests then read three shared sinks that setUp resets: tracker events, popup dismissal
 * ids collected by the PopupDialogHelper listener, and the fragment manager's fragment list.
 * Clicks, back keys and touches go through the fragment's root view.
 */
package pages

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.airbnb.lottie.LottieAnimationView
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.keyreport.R
import com.didi.sdk.keyreport.tools.ReportUtil
import com.didi.sdk.keyreport.ui.widge.VoteViewLayout
import com.didi.sdk.keyreport.ui.widge.popupdialog.PopupDialog
import com.didi.sdk.keyreport.ui.widge.popupdialog.PopupDialogHelper
import com.didi.sdk.keyreport.userexp.view.UserEXPFragment
import com.didi.sdk.keyreport.userexp.viewmodel.UserEXPViewModel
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
import org.robolectric.shadows.ShadowToast
import params.FixInfo
import params.ShowParams

@RunWith(RobolectricTestRunner::class)
class UserEXPFragmentTest {
    private val server = MockWebServer()
    private val dismissed = mutableListOf<String?>()
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // A dispatcher answers by path, so it does not matter in which order the fragment sends
        // its detail and config requests.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(when (request.path) {
                "/keyreport/vote/detail" -> """{"title":"Is the road closed?","groupId":"g1"}"""
                "/keyreport/comment/config" -> """{"key":"k1","entry":{"barrages":["Jammed","Clear now"]}}"""
                else -> """{"errno":0}"""
            })
        }
        server.start()
        System.setProperty("host.api", server.url("/").toString())
        OmegaTracker.getInstance().events.clear()
        // The listener and the extend data are static on PopupDialogHelper, so both are reset here
        // and speed data from one test cannot carry into the next.
        PopupDialogHelper.dismissListener = PopupDialog.OnDismissListener { dismissed += it }
        PopupDialogHelper.extendData = null
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * configure runs after the defaults are set, so a test can override any of them, as the
     * outside-touch test does with isCloseTouchOutside.
     */
    private fun open(night: Boolean = false, configure: ShowParams.() -> Unit = {}): UserEXPFragment {
        val params = ShowParams().apply {
            eventId = "e7"; type = 2; isSupportQuickComment = true; omageAttrs = hashMapOf("from" to "test")
            configure()
        }
        val fragment = UserEXPFragment.newInstance(Bundle().apply {
            putSerializable(UserEXPViewModel.KEY_SHOW_PARAMS, params)
            putSerializable(UserEXPViewModel.KEY_FIX_INFO, FixInfo(night))
        })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit()
        // Two barrage children match the two entries in the config answer, and a non-empty vote
        // title shows that the detail answer was applied, so both requests have finished.
        waitFor { barrage(fragment).childCount == 2 && vote(fragment).titleView.text.isNotEmpty() }
        return fragment
    }

    private fun vote(f: UserEXPFragment) = f.requireView().findViewById<VoteViewLayout>(R.id.report_vote_layout)
    private fun barrage(f: UserEXPFragment) = f.requireView().findViewById<LinearLayout>(R.id.user_exp_barrage)
    /**
     * Sends one key event with the given action and returns whether the view consumed it.
     */
    private fun back(f: UserEXPFragment, action: Int) = f.requireView().dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun events(id: String) = OmegaTracker.getInstance().events.filter { it.id == id }.map { it.params }
    private fun isShown(f: UserEXPFragment) = activity.supportFragmentManager.fragments.contains(f)

    @Test
    fun showsVoteAndCommentsAndSubmitsAQuickComment() {
        val fragment = open()
        assertEquals("Is the road closed?", vote(fragment).titleView.text)
        assertEquals("Clear now", (barrage(fragment).getChildAt(1) as TextView).text)
        assertEquals(View.VISIBLE, barrage(fragment).visibility)
        assertEquals("g1", fragment.groupId)

        fragment.requireView().findViewById<View>(R.id.fl_commit_layout).performClick()
        // The commit click must record exactly one commit event, carrying the event id, the group
        // id from the vote detail and a function type of "3".
        assertEquals(listOf("e7", "g1", "3"), events(ReportUtil.EVENT_COMMIT).single().let { listOf(it["event_id"], it["group_id"], it["function_type"]) })
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The quick-comment popup is expected to be the last child added to the content view, and
        // its second item to be the one tagged "boast".
        val boast = (content.getChildAt(content.childCount - 1) as ViewGroup).getChildAt(1)
        assertEquals("boast", boast.getTag(R.id.fl_item_type))
        boast.performClick()
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<LottieAnimationView>(R.id.fl_commit_boast_lav).visibility)
        assertEquals(View.INVISIBLE, fragment.requireView().findViewById<LottieAnimationView>(R.id.fl_commit_update_lav).visibility)
        // Three requests means vote detail, comment config and comment submit. The submit is then
        // found by taking requests in arrival order until its path matches.
        waitFor { server.requestCount == 3 }
        val submit = generateSequence { server.takeRequest() }.first { it.path == "/keyreport/comment/submit" }
        val body = submit.body.readUtf8()
        // The comment is form-encoded, so its space arrives as %20.
        assertTrue(body, body.contains("comment=Well%20done"))
        waitFor { ViewModelProviders.of(fragment).get(UserEXPViewModel::class.java).isReported() }
        // the back key closes the collapsed panel; a panel with a comment sent reports no close
        assertFalse(back(fragment, KeyEvent.ACTION_UP))
        idle()
        assertFalse(isShown(fragment))
        // The popup dismissal passes the event id "e7" to the listener.
        assertEquals(listOf<String?>("e7"), dismissed)
        assertTrue(events(ReportUtil.EVENT_CLOSE).isEmpty())
    }

    @Test
    fun backCollapsesThenClosesAndReportsClose() {
        val fragment = open(night = true)
        // Night mode, chosen through FixInfo, must give the title this fixed text colour.
        assertEquals(0xFFAEB6BE.toInt(), fragment.requireView().findViewById<TextView>(R.id.tv_user_exp_title).currentTextColor)
        fragment.requireView().findViewById<View>(R.id.title_bar).performClick()
        // Advances the main looper clock by two seconds so that delayed work posted by the title
        // click runs before the barrage visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2))
        assertEquals(View.GONE, barrage(fragment).visibility)
        // ACTION_DOWN is not consumed. Only ACTION_UP acts on the back key.
        assertFalse(back(fragment, KeyEvent.ACTION_DOWN))
        assertTrue(back(fragment, KeyEvent.ACTION_UP)) // expanded: collapses
        assertTrue(isShown(fragment))
        assertFalse(back(fragment, KeyEvent.ACTION_UP))
        idle()
        assertFalse(isShown(fragment))
        // Closing without a comment records one close event that carries the omageAttrs entry
        // "from" = "test" set in open.
        assertEquals("test", events(ReportUtil.EVENT_CLOSE).single()["from"])
    }

    @Test
    fun outsideTouchClosesAndFastDrivingBlocksQuickComment() {
        // With the extend data reporting 35, the quick comment is expected to be refused with a
        // toast and no commit event.
        PopupDialogHelper.extendData = PopupDialog.ExtendData { 35f }
        val fragment = open { isCloseTouchOutside = true }
        fragment.requireView().findViewById<View>(R.id.fl_commit_layout).performClick()
        assertTrue(ShadowToast.getTextOfLatestToast().isNotEmpty())
        assertTrue(events(ReportUtil.EVENT_COMMIT).isEmpty())
        val now = SystemClock.uptimeMillis()
        // A down event at (1, 1) on the root view counts as an outside touch, so with
        // isCloseTouchOutside it closes the fragment and records one close event.
        fragment.requireView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        idle()
        assertFalse(isShown(fragment))
        assertEquals(1, events(ReportUtil.EVENT_CLOSE).size)
    }
}
