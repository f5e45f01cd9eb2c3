/*
 * Drives SignFlowPage against a MockWebServer that stands in for the API host, whose address
 * reaches the page through the host.api system property. Each test queues JSON answers in the
 * order the page asks for them: first the sign request sent by startSign, then the result query
 * sent by onPageResume. The callback turns outcomes into strings in results, and opened payment
 * pages are read from FinPayPageSDK.openedPages, which setUp clears. setUp sets a token on
 * UserInfoProvider before the page is built, and tearDown clears it.
 */
package pages

import androidx.fragment.app.FragmentActivity
import callback.SignResultCallback
import com.didi.payment.sign.sdk.open.param.SignParam
import com.didi.payment.sign.sdk.server.bean.SignResult
import com.didi.sdk.business.api.UserInfoProvider
import com.fin.pay.pay.FinPayPageSDK
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sign.SignFlowPage

@RunWith(RobolectricTestRunner::class)
class SignFlowPageTest {
    private val server = MockWebServer()
    private val results = mutableListOf<String>()
    private val callback = object : SignResultCallback {
        // Results are recorded as "ok:<status>" or "fail:<code>:<msg>", so a test can split on ':'
        // and read the code at index 1.
        override fun onSuccess(result: SignResult) { results += "ok:${result.signStatus}" }
        override fun onFailure(code: Int, msg: String?) { results += "fail:$code:$msg" }
    }
    private lateinit var page: SignFlowPage

    @Before
    fun setUp() {
        server.start()
        // The server must be started before url() is called, and the property must be set before
        // the page is built.
        System.setProperty("host.api", server.url("/").toString())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        UserInfoProvider.getInstance().token = "tk1" // signed in
        page = SignFlowPage(activity)
        FinPayPageSDK.openedPages.clear()
    }

    @After
    fun tearDown() { server.shutdown(); UserInfoProvider.getInstance().token = null }

    @Test
    fun opensSignUrlThenQueriesResultOnResume() {
        server.enqueue(MockResponse().setBody("""{"errno":0,"signUrl":"https://pay.test/sign"}"""))
        server.enqueue(MockResponse().setBody("""{"errno":0,"signStatus":1}"""))
        page.startSign(SignParam().apply { channelId = 150; bindType = 1 }, callback)
        assertTrue(server.takeRequest().body.readUtf8().contains("channelId=150"))
        waitFor { FinPayPageSDK.openedPages.isNotEmpty() }
        val (url, token) = FinPayPageSDK.openedPages[0]
        assertEquals("tk1", token)
        // Four '&' means exactly five query parameters after the '?', so the page must add
        // parameters to the returned sign URL, not replace it.
        assertTrue(url, url.startsWith("https://pay.test/sign?") && url.count { it == '&' } == 4)
        assertTrue(url.contains("channelId=6019602014086021") && url.contains("utmSource=pigApp"))
        page.onPageResume()
        // Taking this request shows that the resume sent the result query as a second request.
        assertTrue(server.takeRequest().body.readUtf8().contains("signType=183"))
        waitFor { results.isNotEmpty() }
        assertEquals(listOf("ok:1"), results)
        // The second resume sends nothing, so the server's request count stays at two: one sign
        // request and one result query.
        page.onPageResume() // the result is queried once
        assertEquals(2, server.requestCount)
    }

    @Test
    fun serverRefusalAndMissingUrl() {
        server.enqueue(MockResponse().setBody("""{"errno":1003,"errmsg":"no card"}"""))
        page.startSign(SignParam(), callback)
        waitFor { results.isNotEmpty() }
        assertEquals(listOf("fail:1003:no card"), results)
        page.onPageResume()
        // After a refused sign request, a resume sends no result query, so the count stays at one.
        assertEquals(1, server.requestCount)
        // an answer without a URL opens nothing, yet the next resume still queries the result
        server.enqueue(MockResponse().setBody("""{"errno":0}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        page.startSign(SignParam(), callback)
        // The URL-less answer adds no entry to results, so the wait relies on the page's
        // resultReceived flag instead.
        waitFor { page.resultReceived }
        page.onPageResume()
        waitFor { results.size == 2 }
        assertEquals(0, FinPayPageSDK.openedPages.size)
        // The failed result query is reported with the HTTP status as its code, for example
        // "fail:500:..." split on ':' gives "500" at index 1.
        assertEquals(500, results[1].split(":")[1].toInt())
    }
}
