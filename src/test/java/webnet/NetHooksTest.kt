/*
 * Checks that calls made through NetRequestManager are traced. send issues a request on a worker
 * thread, waits on a latch until either callback fires, and reads back the CallState recorded for
 * the returned OkHttp Call. A successful call is expected to carry its domain, body size, response
 * and event markers and to be registered with RequestTracker. Canceled calls are expected to be
 * flagged, and calls that fail to connect to carry the error on their attempt.
 */
package webnet

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.didiglobal.rabbit.stat.RequestTracker
import netstat.CallState
import okhttp3.Call
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class NetHooksTest {
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    /** Sends the app's own request to [url] through NetRequestManager and waits for its answer. */
    private fun send(url: String, cancel: Boolean = false): CallState {
        val done = CountDownLatch(1)
        val param = NetParam.Builder().setUrl(url).threadType(ThreadType.WORKER).build()
        // The value returned by request is cast to an OkHttp Call, so any other type fails the
        // test here.
        val call = NetRequestManager.getInstance().request(param, object : NetRequestCallback<String> {
            override fun onReceiveResponse(id: String?, response: String?) = done.countDown()
            override fun onReceiveError(id: String?, response: BaseNetResponse?) = done.countDown()
        }) as Call
        // The cancel comes after the call has been handed over. Either callback counts down the
        // latch, so the wait ends whichever way the call finishes.
        if (cancel) call.cancel()
        assertTrue(done.await(5, TimeUnit.SECONDS))
        // fromCall gives null for a call it holds no state for, which !! turns into a failure.
        return CallState.fromCall(call)!!
    }

    @Test
    fun appCallEventsAreRecorded() {
        server.enqueue(MockResponse().setBody("hello"))
        val state = send(server.url("/ping").toString())
        assertFalse(state.isCanceledOrFailed())
        assertEquals(server.hostName, state.getDomain())
        // The five bytes of hello are expected as the counted response body.
        assertEquals(5L, state.getResponseBodyFlow())
        assertEquals(200, state.getAttempt().response.code)
        // Only a subset of event keys is required, so extra events don't fail the check.
        assertTrue(state.getAttempt().events.keys.containsAll(listOf(2, 4, 5, 8, 9, 10, 16, 18, 19)))
        // A call that succeeds on its first try is expected to report 0 here.
        assertEquals(0, state.getAttemptCount())
        assertTrue(state.getRequest() in RequestTracker.started)
    }

    @Test
    fun canceledAndFailedAppCalls() {
        assertTrue(send(server.url("/a").toString(), cancel = true).isCanceledOrFailed())

        // The port is kept so that the second request goes to a closed port on the same host and
        // fails to connect.
        val port = server.port
        server.shutdown()
        val state = send("http://127.0.0.1:$port/b")
        assertNotNull(state.getAttempt().getError())
        // A connection failure is recorded on the attempt but is expected not to set
        // isCanceledOrFailed, unlike the cancel above.
        assertFalse(state.isCanceledOrFailed())
    }
}
