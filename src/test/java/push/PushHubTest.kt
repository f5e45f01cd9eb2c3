/*
 * Tests DiPushCenter as the hub between login state, the TPushManager link and message listeners.
 * signIn registers a callback that records each offline flag, then toggles login to start the
 * link. Tests drive the link with reportConnection codes and deliver frames with PushLink.push,
 * and they read outgoing messages back from link.sent, where each entry carries the data bytes and
 * a packet id. Tests that need HTTP point host.api at a MockWebServer, and done clears that
 * property and removes the callback.
 */
package push

import android.app.Application
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.foundation.net.R
import ch.DmcMsg
import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.DmcMsgReq
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.DiPushCenter
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Wire
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.ByteString.Companion.encodeUtf8
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pushlistener.CommonMessageListener
import pushlistener.DmcMessageListener
import pushlistener.PushConnectionCallback
import java.math.BigInteger
import push.PushLink.link

@RunWith(RobolectricTestRunner::class)
class PushHubTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private val states = mutableListOf<Boolean>()
    private val callback = object : PushConnectionCallback {
        override fun onStateChanged(isOffline: Boolean) {
            states.add(isOffline)
        }
    }

    @Before
    fun signIn() {
        DiPushCenter.addCallback(callback)
        PushLink.signIn()
    }

    @After
    fun done() {
        DiPushCenter.removeCallback(callback)
        System.clearProperty("host.api")
    }

    @Test
    fun loginStartsTheLinkServiceAndLogoutStopsIt() {
        assertTrue(DiPushCenter.isConnected())
        assertEquals(PushConnService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(listOf(false, false), states) // push started online, then the link connected
        LoginApi.setLogin(false)
        assertFalse(DiPushCenter.isConnected())
        assertEquals(PushConnService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        DiPushCenter.startPush() // logged out: no link
        assertFalse(DiPushCenter.isConnected())
    }

    @Test
    fun messagesGoOutWithTheDriversCityUnlessTheyCarryOne() {
        // City 12 in "CN" is what gets stamped into outgoing BinaryMsgs that carry no city.
        SpiDepsApi.setCity(12, "CN")
        val payload = "hello".encodeUtf8()
        val first = DiPushCenter.sendBinaryMsg(7, BinaryMsg.Builder().type(3).payload(payload).build())
        val sent = Wire().parseFrom(link.sent.last().data, BinaryMsg::class.java)
        // The city id is filled as the Long 12 and as the string "12", the country as "CN", and
        // the type and payload are left as given.
        assertEquals(listOf(3, 12L, "CN", "12", payload), listOf(sent.type, sent.city_id, sent.location_country, sent.location_cityid, sent.payload))
        // The id returned by a send is the packet id of the sent frame, as a BigInteger.
        assertEquals(BigInteger.valueOf(link.sent.last().packetId), first)

        // A message that already carries city 5 keeps it, and this send uses up the next id, first
        // + 1.
        DiPushCenter.sendMessage(7, BinaryMsg.Builder().type(3).city_id(5L).build())
        assertEquals(5L, Wire().parseFrom(link.sent.last().data, BinaryMsg::class.java).city_id)
        val common = CommonMsgReq.Builder().recommond_type(1).build()
        val id = DiPushCenter.sendMessage(8, common)
        // A CommonMsgReq goes out as its own bytes, with no city filling. Its id, first + 2, shows
        // that ids grow by one per send.
        assertTrue(common.toByteArray().contentEquals(link.sent.last().data))
        assertEquals(first + BigInteger.TWO, id)
        DiPushCenter.sendRawBytes(9, byteArrayOf(-1, -1)) // not a BinaryMsg: sent as given
        assertTrue(byteArrayOf(-1, -1).contentEquals(link.sent.last().data))
        // The city is reset so other tests do not inherit it.
        SpiDepsApi.setCity(-1, "")
    }

    @Test
    fun connectionCodesDriveTheHub() {
        link.reportConnection(100) // listed disconnect code: link suspended
        assertFalse(DiPushCenter.isConnected())
        link.reportConnection(0)
        // Reconnecting with code 0 reports online again, as false.
        assertEquals(false, states.last())
        link.reportConnection(-17) // token expired: push reset, driver logged out
        assertFalse(DiPushCenter.isConnected() || LoginApi.isLogin())
        val event = LoginApi.lastLogoutEvent!!
        assertEquals(app.getString(R.string.driver_sdk_ticket_expired), event.getString("login_out_text"))
        // The logout event carries the ticket-expired text and logout scene 3.
        assertEquals(3, event.getInt("logout_scene"))
    }

    @Test
    fun flavorReloadRestartsPushOrLogsOut() {
        MockWebServer().use { server ->
            System.setProperty("host.api", server.url("/").toString())
            server.enqueue(MockResponse().setBody("""{"errno":0}"""))
            server.enqueue(MockResponse().setBody("""{"errno":101,"errmsg":"no config"}"""))
            // Code -21 leads to a /dGetPushConfig request. The first queued answer, errno 0,
            // restarts push while the driver stays logged in.
            link.reportConnection(-21)
            PushLink.await { DiPushCenter.isConnected() }
            assertEquals("/dGetPushConfig", server.takeRequest().path)
            assertTrue(DiPushCenter.isConnected() && LoginApi.isLogin())
            // The second queued answer, errno 101, is left for any later config request, and after
            // code 130 the test expects a logout.
            link.reportConnection(130)
            PushLink.await { !LoginApi.isLogin() }
            assertFalse(LoginApi.isLogin())
        }
    }

    @Test
    fun commonMessagesReachTheListenersOfTheirType() {
        val got = mutableListOf<String?>()
        val listener = object : CommonMessageListener {
            // The listener matches type 7 only.
            override val matchMsgType = 7
            override fun onPushMessage(msg: String?) {
                got.add(msg)
            }
        }
        DiPushCenter.addCommonMessageListener(listener)
        PushLink.push(PushMessageType.kPushMessageTypeCommonMsgReq, CommonMsgReq.Builder().recommond_type(7).recommond_msg("hi").build())
        // A type 7 message on the HH channel without recommond_msg is delivered as "", as the
        // final list shows.
        PushLink.push(PushMessageType.kPushMessageTypeHhCommonMsgReq, CommonMsgReq.Builder().recommond_type(7).build())
        // Type 8 does not match, and the message sent after removal is not delivered, so only "hi"
        // and "" arrive.
        PushLink.push(PushMessageType.kPushMessageTypeCommonMsgReq, CommonMsgReq.Builder().recommond_type(8).recommond_msg("other").build())
        DiPushCenter.removeCommonMessageListener(listener)
        PushLink.push(PushMessageType.kPushMessageTypeCommonMsgReq, CommonMsgReq.Builder().recommond_type(7).recommond_msg("late").build())
        assertEquals(listOf("hi", ""), got)
    }

    /**
     * The first listener's matchMsgType getter starts a thread that adds another listener and
     * waits at most 300 ms for it. If adding blocks while a message is being matched, delivery
     * goes on anyway. The test expects both type 7 listeners to receive the message once.
     */
    @Test
    fun aListenerAddedWhileAMessageIsMatchedLeavesTheDeliveryWhole() {
        val got = mutableListOf<String?>()
        var adder: Thread? = null
        val late = object : CommonMessageListener {
            override val matchMsgType = 9
            override fun onPushMessage(msg: String?) {}
        }
        val first = object : CommonMessageListener {
            override val matchMsgType: Int
                get() {
                    // another thread adds a listener while this message is being matched
                    if (adder == null) adder = Thread { DiPushCenter.addCommonMessageListener(late) }.apply { start(); join(300) }
                    return 7
                }
            override fun onPushMessage(msg: String?) {
                got.add(msg)
            }
        }
        val second = object : CommonMessageListener {
            override val matchMsgType = 7
            override fun onPushMessage(msg: String?) {
                got.add(msg)
            }
        }
        DiPushCenter.addCommonMessageListener(first)
        DiPushCenter.addCommonMessageListener(second)
        try {
            PushLink.push(PushMessageType.kPushMessageTypeCommonMsgReq, CommonMsgReq.Builder().recommond_type(7).recommond_msg("hi").build())
        } finally {
            // Waits for the adder to finish so that late is really registered before every
            // listener is removed.
            adder?.join()
            listOf(first, second, late).forEach { DiPushCenter.removeCommonMessageListener(it) }
        }
        assertEquals(listOf("hi", "hi"), got)
    }

    /**
     * Target type for the DMC bodies: {"n":1} parses into Body with n = 1.
     */
    class Body(val n: Int)

    @Test
    fun dmcListenersGetTheirTypedBodiesUntilRemoved() {
        val got = mutableListOf<Int?>()
        val listener = object : DmcMessageListener<Body> {
            override fun getTargetMsgTypes() = intArrayOf(5001)
            override fun onReceived(dmcMsg: DmcMsg<Body>) {
                got.add(dmcMsg.msgBody?.n)
            }
        }
        fun dmc(pushType: PushMessageType, type: Int, json: String) =
            PushLink.push(pushType, DmcMsgReq.Builder().msg_type(type).msg_body(json).build())
        DiPushCenter.addDmcMessageListener(listener)
        dmc(PushMessageType.kPushMessageTypeDmcMsgReq, 5001, """{"n":1}""")
        /**
         * A body that is not JSON is still delivered, with a null msgBody, on the HH channel too.
         */
        dmc(PushMessageType.kPushMessageTypeHhDmcMsgReq, 5001, "not json")
        /**
         * Type 5002 is not among the listener's target types, so it is skipped, and after removal
         * type 5001 is skipped as well. This leaves [1, null].
         */
        dmc(PushMessageType.kPushMessageTypeDmcMsgReq, 5002, """{"n":3}""")
        DiPushCenter.removeDmcMessageListener(listener)
        dmc(PushMessageType.kPushMessageTypeDmcMsgReq, 5001, """{"n":4}""")
        assertEquals(listOf(1, null), got)
    }
}
