/*
 * Feeds DMC push messages through PushLink into the app's receivers and checks each visible
 * effect: a dialog, a local broadcast, a tracker event or a call-status upload. The dmc helper
 * wraps a message type and a JSON body in a DmcMsgReq and sends it on the normal or the HH push
 * channel. Every test signs in first, and clear removes the cached order and the host.api property
 * so state does not pass between tests. Effects posted to the main looper are checked only after
 * PushLink.idle.
 */
package push

import android.Manifest
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.protobuf.DmcMsgReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.peltelin.driver.order_serving.serving.model.NOrderInfo
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import securitycall.SecurityCallManager
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DmcReceiversTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() = PushLink.signIn()

    @After
    fun clear() {
        OrderCache.getInstance().orderInfo = null
        System.clearProperty("host.api")
    }

    private fun dmc(type: Int, json: String, hh: Boolean = false) = PushLink.push(
        if (hh) PushMessageType.kPushMessageTypeHhDmcMsgReq else PushMessageType.kPushMessageTypeDmcMsgReq,
        DmcMsgReq.Builder().msg_type(type).msg_body(json).build()
    )

    /**
     * The default interceptJson is itself JSON, escaped so it can sit inside the outer JSON
     * string.
     */
    private fun intercept(orderId: String, intercept: String = """{\"title\":\"Arrived early\"}""") =
        dmc(991008, """{"orderId":"$orderId","sceneType":1,"interceptJson":"$intercept"}""")

    @Test
    fun arrivedInterceptDialogShowsForTheServingOrderOnly() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        fun dialogs() = activity.supportFragmentManager.fragments.filterIsInstance<HHDialogFragment>()
        // The first four intercepts each miss one condition: no cached order, an order that is not
        // serving, a different order id, and an intercept body that is not JSON.
        intercept("12") // no order cached
        val order = NOrderInfo().apply { mOrderId = "12" }
        OrderCache.getInstance().orderInfo = order
        intercept("12") // not serving yet
        order.isServing = true
        intercept("312") // another order
        intercept("12", "not json")
        // A single idle after all four lets any dialog they would post appear before asserting
        // that none did.
        PushLink.idle()
        assertTrue(dialogs().isEmpty())

        intercept("12")
        PushLink.idle()
        // Only the serving order with the matching id and valid intercept JSON shows a dialog,
        // titled from interceptJson.
        assertEquals("Arrived early", dialogs().single().getTitleView()!!.text.toString())
    }

    @Test
    fun bindSuccessShowsTheRecommendFloatingBar() {
        val texts = mutableListOf<String?>()
        BroadcastUtil.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                texts.add(intent.getStringExtra("param_floating_bar_show_text"))
            }
        }, "action_recommend_psg_floating_bar_show")
        // Only the type 1 message is broadcast; the type 2 text never reaches the receiver.
        dmc(991010, """{"type":2,"text":"ignored"}""")
        dmc(991010, """{"type":1,"text":"Passenger bound"}""")
        PushLink.idle()
        assertEquals(listOf("Passenger bound"), texts)
    }

    @Test
    fun servingWithoutLocationIsTracked() {
        dmc(991005, """{"oid":"o9","orderStatus":4}""")
        // No idle is needed here, because the event is already recorded when dmc returns.
        val event = OmegaTracker.getInstance().events.last { it.id == "hh_tech_serving_no_location_push_resp_ck" }
        assertEquals("o9", event.params["oid"])
        // The order status keeps its JSON number as an Int in the event parameters.
        assertEquals(4, event.params["order_status"])
    }

    @Test
    fun securityCallIsReportedWithoutPermissionElseHandedOverOnce() {
        // Resets the manager's busy flag and recorded calls, which persist on the singleton
        // between tests.
        val manager = SecurityCallManager.getInstance().apply { setProcessing(false); calls.clear() }
        MockWebServer().use { server ->
            System.setProperty("host.api", server.url("/").toString())
            dmc(990005, """{"phoneId":"p1","phoneType":2,"oid":"o1"}""", hh = true)
            // Without CALL_PHONE permission the message leads to a status upload instead of a
            // call. The five-second wait returns null if no request comes, which makes the !! fail
            // the test.
            val request = server.takeRequest(5, TimeUnit.SECONDS)!!
            assertEquals("/dUploadCallStatus?oid=o1&phone_id=p1&phone_type=2&status=3", request.path)
        }
        dmc(990005, """{"phoneId":"p1"}""") // the HH channel's type only
        assertTrue(manager.calls.isEmpty())

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE)
        dmc(990005, """{"phoneId":"p2","phoneType":1,"oid":"o2"}""", hh = true)
        dmc(990005, """{"phoneId":"p3"}""", hh = true) // busy: ignored
        // With the permission granted, only the first message is handed to the manager, which then
        // stays busy and ignores p3.
        assertEquals(listOf("p2"), manager.calls.map { it.phoneId })
        assertTrue(manager.isProcessing())
    }
}
