package webnet

import com.didiglobal.rabbit.stat.RequestTracker
import netstat.CallState
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class NetHooksTest {
    private val server = MockWebServer()
    private val outer = Interceptor { it.proceed(it.request()) }
    private val inner = Interceptor { it.proceed(it.request()) }
    private val client = RequestTracker.install(OkHttpClient.Builder().addInterceptor(outer).addInterceptor(inner)).build()

    @After
    fun stop() = server.shutdown()

    @Test
    fun callEventsAndInterceptorsAreRecorded() {
        server.enqueue(MockResponse().setBody("hello"))
        val call = client.newCall(Request.Builder().url(server.url("/ping")).header("didi-header-rid", "rid-7").build())
        call.execute().use { assertEquals("hello", it.body!!.string()) }
        val state = CallState.fromCall(call)!!
        assertFalse(state.isCanceledOrFailed())
        assertEquals(server.hostName, state.getDomain())
        assertEquals("rid-7", state.getRequestId())
        assertEquals(5L, state.getResponseBodyFlow())
        assertEquals(200, state.getAttempt().response.code)
        assertTrue(state.getAttempt().events.keys.containsAll(listOf(2, 4, 5, 8, 9, 10, 16, 18, 19)))
        assertEquals(0, state.getAttemptCount())
        assertTrue(state.getRequest() in RequestTracker.started)
        val root = state.tree.getRoot()
        assertSame(outer, root.value)
        assertSame(inner, root.children.single().value)
        assertEquals(setOf(outer.javaClass.name, inner.javaClass.name), state.tree.getCosts().keys)
    }

    @Test
    fun canceledAndFailedCalls() {
        val canceled = client.newCall(Request.Builder().url(server.url("/a")).build())
        canceled.cancel()
        try { canceled.execute(); fail() } catch (expected: IOException) {}
        assertTrue(CallState.fromCall(canceled)!!.isCanceledOrFailed())

        val port = server.port
        server.shutdown()
        val refused = client.newCall(Request.Builder().url("http://127.0.0.1:$port/b").build())
        try { refused.execute(); fail() } catch (expected: IOException) {}
        val state = CallState.fromCall(refused)!!
        assertNotNull(state.getAttempt().getError())
        assertFalse(state.isCanceledOrFailed())
    }
}
