/*
 * Tests the hybrid web layer around FusionWebView. When the request's host is listed in the
 * host.offline property, the view's WebViewClient answers intercepted requests from an offline
 * package on disk; otherwise it passes them along a chain of ClientHandler objects. webView writes
 * a package file under the offline cache and returns a factory-made view with recorder added as a
 * handler. load feeds a synthetic WebResourceRequest straight to shouldInterceptRequest. Each
 * view's runtime info records hits and misses, which the tests compare with what recorder saw.
 * Further tests cover interceptors, client callback forwarding, reuse of pooled views and the
 * defaults of a bare handler.
 */
package webnet

import android.content.MutableContextWrapper
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.fragment.app.FragmentActivity
import com.didi.onehybrid.container.FusionWebView
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import hybrid.bridge.JsPromptResult
import hybrid.bridge.JsResult
import hybrid.bridge.ResourceRequest
import hybrid.bridge.WebRequest
import hybrid.bridge.WebResourceResponse
import i30.PkgPaths
import ib.ClientHandler
import jb.Interceptor
import jb.OfflineWebViewClient
import kb.OfflineResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sb.OfflineConfig
import ta.FusionWebViewFactory
import va.WebViewPool
import ya.HybridView
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WebLayerTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val seen = mutableListOf<String>()
    /**
     * recorder logs every request it is asked about, every title and every finished page, leaves
     * interception to the base handler, and overrides loading only for the pay URL.
     */
    private val recorder = object : ClientHandler() {
        override fun shouldInterceptRequest(view: ya.WebView?, request: WebRequest?): WebResourceResponse? {
            // A request only gets here when the offline layer did not answer it, so seen ends up
            // listing exactly the misses passed down the chain.
            seen += request?.url.toString()
            return super.shouldInterceptRequest(view, request)
        }
        override fun onReceivedTitle(view: ya.WebView?, title: String?) { seen += "title $title" }
        override fun onPageFinished(view: ya.WebView?, url: String?) { seen += "finished $url" }
        override fun shouldOverrideUrlLoading(view: ya.WebView?, url: String?) = url == "https://m.example.com/pay"
    }

    /**
     * The offline layer takes its host list from this property, so clearing it keeps one test's
     * hosts from reaching the next.
     */
    @After
    fun clear() { System.clearProperty("host.offline") }

    /** A factory-made view, with an offline package "site" where the package download leaves it. */
    private fun webView(): FusionWebView {
        System.setProperty("host.offline", "m.example.com")
        // The file is placed under the site directory, then the host, then the request path, so a
        // request for that path on the listed host maps onto it.
        File(PkgPaths.getCacheFile("offline"), "site/m.example.com/app/app.js").apply { parentFile!!.mkdirs() }.writeText("console.log(1)")
        return (FusionWebViewFactory().create(activity) as FusionWebView).apply { addClientHandler(recorder) }
    }

    /**
     * Calls the client's intercept method directly, as the WebView does for a resource load; null
     * means nothing answered.
     */
    private fun load(view: FusionWebView, url: String, method: String = "GET") =
        view.webViewClient.shouldInterceptRequest(view, request(url, method))

    private fun request(url: String, method: String = "GET") = object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        // The request is not for the main frame, not a redirect and not from a gesture, and it
        // carries no headers.
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = method
        override fun getRequestHeaders() = mapOf<String, String>()
    }

    @Test
    fun offlinePackageAnswersTheWebViewRequest() {
        val url = "https://m.example.com/app/app.js?v=1"
        val view = webView()
        val response = load(view, url)!!
        // The query string is ignored when the file is matched but kept in the hit record. The
        // file's text comes back as UTF-8 with a MIME type matching the .js file.
        assertEquals("console.log(1)", response.data.reader().readText())
        assertEquals("UTF-8", response.encoding)
        assertEquals("text/javascript", response.mimeType)
        // Response headers mark the offline source and allow any origin.
        assertEquals("offline", response.responseHeaders["fusion_source"])
        assertEquals("*", response.responseHeaders["Access-Control-Allow-Origin"])
        assertEquals(listOf(url), view.runtimeInfo.hits)
        // A hit is expected never to reach recorder.
        assertTrue(view.runtimeInfo.misses.isEmpty() && seen.isEmpty())
    }

    @Test
    fun offlineHitsCloseTheirFiles() {
        val view = webView()
        load(view, "https://m.example.com/app/app.js")
        // Counts this process's open file descriptors after a first load. Twenty more hits must
        // then add fewer than ten, so each hit has to release its file stream.
        val open = File("/proc/self/fd").list()!!.size
        repeat(20) { load(view, "https://m.example.com/app/app.js") }
        assertTrue(File("/proc/self/fd").list()!!.size < open + 10)
    }

    @Test
    fun interceptorsAnswerWhatThePackageLacksByEitherMethod() {
        val runtime = FusionRuntimeInfo()
        val chainOnly = object : Interceptor {
            // chainOnly answers site.js through the chain API and passes everything else on.
            // legacy passes everything on through the chain, but its interceptLegacy answers any
            // request, so the package-less site.css is expected to be served that way.
            override fun intercept(chain: Interceptor.Chain) = if (chain.request().url?.path != "/app/site.js")
                chain.proceed(chain.request()) else OfflineResponse().apply { setData("var a".toByteArray()) }
        }
        val legacy = object : Interceptor {
            override fun intercept(chain: Interceptor.Chain) = chain.proceed(chain.request())
            override fun interceptLegacy(view: HybridView?, resourceRequest: ResourceRequest?) =
                OfflineResponse().apply { setMimeType("text/css"); setData("a{}".toByteArray()) }
        }
        val view = webView().apply {
            addClientHandler(OfflineWebViewClient(OfflineConfig(listOf(chainOnly, legacy), setOf("m.example.com")), runtime))
        }
        val urls = listOf("https://m.example.com/app/site.js", "https://m.example.com/app/site.css")
        // Neither file is in the package, so both answers come from the interceptors, and both
        // count as hits in runtime.
        assertEquals(listOf("var a", "a{}"), urls.map { load(view, it)!!.data.reader().readText() })
        assertEquals(urls, runtime.hits)
    }

    @Test
    fun missesAreRecordedOnceAndPassedDownTheChain() {
        val view = webView()
        val urls = listOf("https://m.example.com/app/none.js", "https://other.example.com/app/app.js")
        // A file missing from the package and a host missing from the list both give null.
        urls.forEach { assertNull(load(view, it)) }
        // A POST for a file that does exist is expected to miss as well, so the package serves the
        // GET requests.
        assertNull(load(view, "https://m.example.com/app/app.js", "POST"))
        // Each miss is recorded once, in request order, and the same URLs reach recorder.
        assertEquals(urls + "https://m.example.com/app/app.js", view.runtimeInfo.misses)
        assertEquals(view.runtimeInfo.misses, seen)
        assertTrue(view.runtimeInfo.hits.isEmpty())
    }

    @Test
    fun webViewCallbacksReachTheChain() {
        val view = webView()
        // The title and page-finished events are expected to reach recorder through the view's own
        // chrome and view clients.
        view.webChromeClient!!.onReceivedTitle(view, "Trip")
        view.webViewClient.onPageFinished(view, "https://m.example.com/")
        assertEquals(listOf("title Trip", "finished https://m.example.com/"), seen)
        // The request form of shouldOverrideUrlLoading is expected to pass the URL string on to
        // the chain, so only the pay URL is overridden.
        assertTrue(view.webViewClient.shouldOverrideUrlLoading(view, request("https://m.example.com/pay")))
        assertFalse(view.webViewClient.shouldOverrideUrlLoading(view, request("https://m.example.com/home")))
    }

    @Test
    fun factoryReusesPooledViewRepointedAtTheNewContext() {
        val first = FusionWebViewFactory().create(activity)
        // The factory is expected to bind the view it creates to the given activity.
        assertSame(activity, first.activity)
        // Recycling points the view's MutableContextWrapper at the application, so the pooled view
        // no longer refers to the activity.
        WebViewPool.recycle(first)
        assertSame(activity.application, (first.getView().context as MutableContextWrapper).baseContext)
        val other = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The next create takes the pooled view and points it at the new activity; a further
        // create returns a different view, since the recycled one has been taken.
        assertSame(first, FusionWebViewFactory().create(other))
        assertSame(other, first.activity)
        assertNotSame(first, FusionWebViewFactory().create(other))
    }

    @Test
    fun chainEndAnswersDefaults() {
        val end = object : ClientHandler() {}
        // A handler with no next handler answers false for overriding, null for interception,
        // false for alerts and true for prompts.
        assertFalse(end.shouldOverrideUrlLoading(null, "https://x"))
        assertNull(end.shouldInterceptRequestUrl(null, "https://x"))
        assertFalse(end.onJsAlert(null, null, null, object : JsResult {}))
        assertTrue(end.onJsPrompt(null, null, null, null, object : JsPromptResult {}))
        val head = object : ClientHandler() {}
        // chain sets the next handler, and a handler without an override forwards the call to it.
        head.chain(object : ClientHandler() {
            override fun shouldOverrideUrlLoading(view: ya.WebView?, url: String?) = url == "https://x"
        })
        assertTrue(head.shouldOverrideUrlLoading(null, "https://x"))
        // Chaining again replaces the next handler rather than adding to it, so the bare end
        // handler's false answer comes back.
        head.chain(end)
        assertFalse(head.shouldOverrideUrlLoading(null, "https://x"))
    }
}
