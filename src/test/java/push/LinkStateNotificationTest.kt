/*
 * Checks that PushConnService's foreground notification text follows the push link's state and
 * that online and offline broadcasts go out. shownText asserts that the last foreground
 * notification used PushConnStateNotification's id, then returns its text. The link is driven
 * through TPushManager's reportConnection and stop. When PassPoint info is set, its connected text
 * replaces the default string, and clearTexts resets that info after each test.
 */
package push

import android.app.Application
import android.app.Notification
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.didi.sdk.foundation.push.R
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.push.didi.notification.PushConnStateNotification
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import passpoint.PassPoint
import passpoint.PassPointInfo
import push.PushLink.link

@RunWith(RobolectricTestRunner::class)
class LinkStateNotificationTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val broadcasts = mutableListOf<String?>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            broadcasts.add(intent.action)
        }
    }

    @After
    fun clearTexts() {
        PassPoint.getInstance().info = null
    }

    private fun PushConnService.shownText(): String? {
        assertEquals(PushConnStateNotification.notificationId, shadowOf(this).lastForegroundNotificationId)
        return shadowOf(this).lastForegroundNotification.extras.getString(Notification.EXTRA_TEXT)
    }

    @Test
    fun thePushServiceShowsTheLinkStateAndBroadcastsIt() {
        DiPushCenter.registerOnlineReceiver(receiver)
        DiPushCenter.registerOfflineReceiver(receiver)
        PushLink.signIn()
        // Builds the service from the very intent that sign-in started, so the service sees the
        // same start request.
        val started = shadowOf(app).nextStartedService
        val service = Robolectric.buildService(PushConnService::class.java, started).create().get()
        assertEquals(app.getString(R.string.push_notification_connected_content), service.shownText())

        link.reportConnection(120) // disconnect code: link suspended, shown offline
        assertEquals(app.getString(R.string.push_notification_offline_content), service.shownText())
        PassPoint.getInstance().info = PassPointInfo(PassPointInfo.Detail(PassPointInfo.Texts(connectedText = "On duty")))
        // Code 0 brings the link back online, and the PassPoint text now replaces the default
        // connected string.
        link.reportConnection(0)
        assertEquals("On duty", service.shownText())
        // The broadcasts are posted to the main looper, so it must idle before the list shows
        // online, offline, online.
        PushLink.idle()
        assertEquals(listOf("action_link_state_online", "action_link_state_offline", "action_link_state_online"), broadcasts)
    }

    @Test
    fun connectingIsShownUntilTheLinkIsUp() {
        PushLink.signIn()
        // Stopping the link before the service is created makes its first notification show the
        // connecting text.
        link.stop()
        val service = Robolectric.buildService(PushConnService::class.java).create().get()
        assertEquals(app.getString(R.string.push_notification_connecting_content), service.shownText())
        DiPushCenter.resumeConnection()
        assertEquals(app.getString(R.string.push_notification_connected_content), service.shownText())
    }
}
