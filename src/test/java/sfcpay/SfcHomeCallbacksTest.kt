/*
 * Tests the view model's network callbacks end to end. Each test queues a canned answer on a local
 * MockWebServer, sends a request through NetRequestManager with the callback under test, and pumps
 * the Robolectric main looper until the watched state changes. That state is a snapshot of the
 * toast count and the four LiveData values of SFCMatchOrderListViewModel, so any posting or toast
 * ends the wait. Success answers are expected to fill the view model's data, while errno errors
 * and HTTP failures show a toast or land in orderListError. The strive-order check takes its host
 * from a system property, which stop clears so later tests don't inherit it.
 */
package sfcpay

import android.os.Looper
import com.didi.sdk.business.core.sfc.home.viewmodel.BusinessAreaCallback
import com.didi.sdk.business.core.sfc.home.viewmodel.BusinessOrderListCallback
import com.didi.sdk.business.core.sfc.home.viewmodel.DestCountyCallback
import com.didi.sdk.business.core.sfc.home.viewmodel.SFCMatchOrderListViewModel
import com.didi.sdk.business.core.sfc.home.viewmodel.SfcOrderListCallback
import com.didi.sdk.business.core.sfc.home.viewmodel.requestStriveOrderCheck
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

@RunWith(RobolectricTestRunner::class)
class SfcHomeCallbacksTest {

    /**
     * The server starts when the test instance is built, so each test gets its own port.
     */
    private val server = MockWebServer().apply { start() }
    private val vm = SFCMatchOrderListViewModel()

    @After
    fun stop() {
        server.shutdown()
        System.clearProperty("host.api")
    }

    /**
     * A request that changes none of these five values leaves answer waiting the full five seconds
     * before it returns without failing.
     */
    private fun state() = listOf(ShadowToast.shownToastCount(), vm.businessAreaData.value, vm.destCountyData.value, vm.orderListData.value, vm.orderListError.value)

    /** Sends one request to the local server answering [body] (or HTTP [code]); waits until it shows. */
    @Suppress("UNCHECKED_CAST")
    private fun answer(callback: NetRequestCallback<*>, body: String, code: Int = 200) {
        // The answer is queued before the request goes out; the server hands out queued answers in
        // order, whatever the path.
        server.enqueue(MockResponse().setResponseCode(code).setBody(body))
        val before = state()
        // The cast lets callbacks of any response type go through the one generic request call.
        NetRequestManager.getInstance().request(NetParam.Builder().setUrl(server.url("/sfc").toString()).build(), callback as NetRequestCallback<Any>)
        awaitMain { state() != before }
    }

    /**
     * Work posted to the main looper runs only when idle() drains it, so each pass sleeps 10 ms
     * and then drains. On timeout it returns quietly and leaves the failure to the assertions that
     * follow.
     */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun areasAndCountiesArePostedToTheViewModel() {
        // Both callbacks write into the same view model, and each answer waits for its own posting
        // before the next request.
        answer(BusinessAreaCallback(vm), """{"errno":0,"data":{"list":[{"id":"1","name":"North"}]}}""")
        answer(DestCountyCallback(vm), """{"errno":0,"data":{"list":[{"id":"9","name":"Lake"},{"id":"8","name":"Hill"}]}}""")
        assertEquals("North", vm.businessAreaData.value!!.single().name)
        assertEquals(listOf("Lake", "Hill"), vm.destCountyData.value!!.map { it.name })
    }

    @Test
    fun areaErrorsShowTheErrorToastAndPostNothing() {
        // An errno other than 0 is expected to show its errmsg as the toast text.
        answer(BusinessAreaCallback(vm), """{"errno":3,"errmsg":"area closed"}""")
        assertEquals("area closed", ShadowToast.getTextOfLatestToast())
        // HTTP 500 with an empty body is expected to show the fixed text Server Error instead.
        answer(DestCountyCallback(vm), "", 500)
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast())
        // Both failures must leave the LiveData unset (null), not set to an empty list.
        assertNull(vm.businessAreaData.value)
        assertNull(vm.destCountyData.value)
    }

    @Test
    fun orderListsRouteSuccessAndErrorsByType() {
        // The second constructor argument is a type number that comes back as the first element of
        // the posted pair, which is how the three answers are told apart.
        answer(BusinessOrderListCallback(vm, 1), """{"errno":0}""")
        assertEquals(1, vm.orderListData.value!!.first)
        answer(SfcOrderListCallback(vm, 2), """{"errno":7,"errmsg":"busy"}""")
        assertEquals(2, vm.orderListError.value!!.first)
        assertEquals("busy", vm.orderListError.value!!.second!!.errmsg)
        answer(SfcOrderListCallback(vm, 3), "", 503)
        // For a transport failure, the error object's errno carries the HTTP status, 503 here.
        assertEquals(3 to 503, vm.orderListError.value!!.let { it.first to it.second!!.errno })
        // Errors post only to orderListError, so the success pair for type 1 is still in place.
        assertEquals(1, vm.orderListData.value!!.first)
    }

    @Test
    fun striveOrderCheckReportsTrueOnlyOnErrnoZero() {
        // requestStriveOrderCheck builds its URL from this property, so the request reaches the
        // local server under the gulfstream path.
        System.setProperty("host.api", server.url("/gulfstream/").toString())
        val results = mutableListOf<Boolean>()
        fun check(body: String) {
            server.enqueue(MockResponse().setBody(body))
            // The suspend call is started as a bare coroutine with an empty context and a no-op
            // completion, so nothing awaits it; the wait is on results growing instead.
            suspend { requestStriveOrderCheck("o42") { results += it } }
                .startCoroutine(Continuation(EmptyCoroutineContext) {})
            val n = results.size
            awaitMain { results.size > n }
        }
        check("""{"errno":0}""")
        // Exactly one request has reached the server at this point; its body is a key=value pair
        // carrying the order id.
        val request = server.takeRequest()
        assertEquals("/gulfstream/dSfcCheckStriveOrder", request.path)
        assertEquals("oid=o42", request.body.readUtf8())
        check("""{"errno":11,"errmsg":"taken"}""")
        // errno 0 reports true, and errno 11 reports false and toasts its errmsg.
        assertEquals(listOf(true, false), results)
        assertEquals("taken", ShadowToast.getTextOfLatestToast())
    }
}
