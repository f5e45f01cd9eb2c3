/*
 * Tests HttpConfig's request setup. That covers init with the application and a source value,
 * common params added to a request builder, response listeners that see every parsed answer, and a
 * host resolver that can move a path to another host before sending. The first test uploads a
 * multipart file to a local MockWebServer and checks the query params, the body and the listener.
 * The second covers URL rewriting and the argument check in HttpRequest.Builder. The resolver is
 * static, so stop resets it to null to keep it out of other tests.
 */
package webnet

import org.robolectric.RuntimeEnvironment
import com.didi.drivingrecorder.net.http.BaseResponse
import com.didichuxing.foundation.net.rpc.http.hundredfourgwbtl_2
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import z0.HttpConfig
import z0.HttpRequest
import z0.ResponseCallback
import z0.ResponseListener
import java.io.IOException
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HttpConfigTest {
    /**
     * The code field lets the BaseResponse the listener receives be cast back and compared with
     * the code in the JSON.
     */
    class Answer : BaseResponse() {
        var code = -1
    }

    private val server = MockWebServer()

    @After
    fun stop() {
        HttpConfig.setHostResolver(null)
        server.shutdown()
    }

    @Test
    fun uploadCarriesCommonParamsAndItsAnswerReachesTheListeners() {
        val answers = LinkedBlockingQueue<BaseResponse>()
        HttpConfig.init(RuntimeEnvironment.getApplication(), true, true, HttpConfig.SRC_VALUE_INSTALL_TOOL)
        HttpConfig.addResponseListener(ResponseListener<BaseResponse> { answers.add(it) })
        server.enqueue(MockResponse().setBody("{\"code\":0}"))

        // No resolver is set in this test, so the server URL is expected to pass through
        // unchanged.
        val builder = hundredfourgwbtl_2.hundredfourgispkd_2(HttpConfig.resolveUrl(server.url("/upload").toString()))
        HttpConfig.addCommonParams(builder)
        val request = HttpRequest.Builder().setFileName("trip.mp4").setBody(mapOf("tripId" to "t1"))
            .setContentType("video/mp4").setContent(byteArrayOf(1, 2, 3))
        // The callback overrides nothing; the answer is checked through the listener registered
        // above instead.
        builder.upload(request, Answer::class.java, object : ResponseCallback<Answer>() {})

        // takeRequest waits up to five seconds and returns null on timeout, which !! turns into a
        // failure.
        val sent = server.takeRequest(5, TimeUnit.SECONDS)!!
        val url = sent.requestUrl!!
        assertEquals("107", url.queryParameter("src"))
        assertEquals("2.0", url.queryParameter("signVersion"))
        assertEquals(android.os.Build.VERSION.RELEASE, url.queryParameter("systemVersion"))
        assertEquals(android.os.Build.MANUFACTURER, url.queryParameter("manufacturer"))
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        // versionCode must equal the long version code that the package manager reports for the
        // installed app.
        assertEquals(info.longVersionCode.toString(), url.queryParameter("versionCode"))
        val body = sent.body.readUtf8()
        // The multipart body carries the file name and the body map serialised as JSON.
        assertTrue(body.contains("filename=\"trip.mp4\"") && body.contains("{\"tripId\":\"t1\"}"))
        assertEquals(0, (answers.poll(5, TimeUnit.SECONDS) as Answer).code)
    }

    @Test
    fun hostResolverAndRequestRules() {
        var synced = true
        HttpConfig.setHostResolver(object : HttpConfig.HostResolver {
            override fun isSynced(url: String) = synced
            // Only the /v1/log path gets a new host; an empty string means the original host
            // stays.
            override fun resolvePath(path: String) = if (path == "/v1/log") "https://b.example.com" else ""
        })
        // The path and query string are kept when the host is swapped.
        assertEquals("https://b.example.com/v1/log?id=3", HttpConfig.resolveUrl("https://a.example.com/v1/log?id=3"))
        assertEquals("https://a.example.com/v2", HttpConfig.resolveUrl("https://a.example.com/v2"))
        synced = false
        // Once the resolver reports unsynced, resolving a mapped path is expected to throw
        // IOException.
        try { HttpConfig.resolveUrl("https://a.example.com/v1/log"); fail() } catch (expected: IOException) {}
        // Calling setContent before setFileName is expected to throw a NullPointerException with
        // this message, so the file name has to be set first.
        try { HttpRequest.Builder().setContent(byteArrayOf()); fail() } catch (e: NullPointerException) {
            assertEquals("fileName param is null", e.message)
        }
    }
}
