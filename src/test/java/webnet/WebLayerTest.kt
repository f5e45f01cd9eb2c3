package webnet

import android.content.MutableContextWrapper
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.fragment.app.FragmentActivity
import com.didi.onehybrid.container.FusionWebView
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didichuxing.pkg.download.OfflinePkgMgr
import dc.OfflineBundleInterceptor
import hybrid.bridge.JsPromptResult
import hybrid.bridge.JsResult
import hybrid.bridge.ResourceRequest
import hybrid.bridge.WebRequest
import hybrid.bridge.WebResourceResponse
import ib.ClientHandler
import jb.Interceptor
import jb.OfflineWebViewClient
import kb.OfflineResponse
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
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class WebLayerTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val runtime = FusionRuntimeInfo()
    private val seen = mutableListOf<String>()
    private val recorder = object : ClientHandler() {
        override fun shouldInterceptRequest(view: ya.WebView?, request: WebRequest?): WebResourceResponse? {
            seen += request?.url.toString()
            return super.shouldInterceptRequest(view, request)
        }
    }

    private fun webView(vararg legacy: Interceptor): FusionWebView {
        val dir = Files.createTempDirectory("pkg").toFile()
        File(dir, "app.js").writeText("console.log(1)")
        OfflinePkgMgr.getInstance().addPkg("https://m.example.com/app/", dir)
        val config = OfflineConfig(listOf(OfflineBundleInterceptor(), *legacy), setOf("m.example.com"))
        return (FusionWebViewFactory().create(activity) as FusionWebView).apply {
            addClientHandler(OfflineWebViewClient(config, runtime))
            addClientHandler(recorder)
        }
    }

    private fun load(view: FusionWebView, url: String, method: String = "GET") =
        view.webViewClient.shouldInterceptRequest(view, object : WebResourceRequest {
            override fun getUrl() = Uri.parse(url)
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = method
            override fun getRequestHeaders() = mapOf<String, String>()
        })

    @Test
    fun offlinePackageAnswersTheWebViewRequest() {
        val url = "https://m.example.com/app/app.js?v=1"
        val response = load(webView(), url)!!
        assertEquals("console.log(1)", response.data.reader().readText())
        assertEquals("UTF-8", response.encoding)
        assertEquals("text/javascript", response.mimeType)
        assertEquals("offline", response.responseHeaders["fusion_source"])
        assertEquals("*", response.responseHeaders["Access-Control-Allow-Origin"])
        assertEquals(listOf(url), runtime.hits)
        assertTrue(runtime.misses.isEmpty() && seen.isEmpty())
    }

    @Test
    fun missesAreRecordedOnceAndPassedDownTheChain() {
        val view = webView()
        val urls = listOf("https://m.example.com/app/none.js", "https://other.example.com/app/app.js")
        urls.forEach { assertNull(load(view, it)) }
        assertNull(load(view, "https://m.example.com/app/app.js", "POST"))
        assertEquals(urls + "https://m.example.com/app/app.js", runtime.misses)
        assertEquals(runtime.misses, seen)
        assertTrue(runtime.hits.isEmpty())
    }

    @Test
    fun legacyInterceptorAnswersWhatThePackageLacks() {
        val legacy = object : Interceptor {
            override fun intercept(chain: Interceptor.Chain) = chain.proceed(chain.request())
            override fun interceptLegacy(view: HybridView?, resourceRequest: ResourceRequest?) =
                OfflineResponse().apply { setMimeType("text/css"); setData("a{}".toByteArray()) }
        }
        val response = load(webView(legacy), "https://m.example.com/app/site.css")!!
        assertEquals("a{}", response.data.reader().readText())
        assertEquals(listOf("https://m.example.com/app/site.css"), runtime.hits)
    }

    @Test
    fun factoryReusesPooledViewRepointedAtTheNewContext() {
        val first = FusionWebViewFactory().create(activity)
        assertSame(activity, first.activity)
        WebViewPool.recycle(first)
        assertSame(activity.application, (first.getView().context as MutableContextWrapper).baseContext)
        val other = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        assertSame(first, FusionWebViewFactory().create(other))
        assertSame(other, first.activity)
        assertNotSame(first, FusionWebViewFactory().create(other))
    }

    @Test
    fun chainEndAnswersDefaults() {
        val end = object : ClientHandler() {}
        assertFalse(end.shouldOverrideUrlLoading(null, "https://x"))
        assertNull(end.shouldInterceptRequestUrl(null, "https://x"))
        assertFalse(end.onJsAlert(null, null, null, object : JsResult {}))
        assertTrue(end.onJsPrompt(null, null, null, null, object : JsPromptResult {}))
        val head = object : ClientHandler() {}
        head.chain(object : ClientHandler() {
            override fun shouldOverrideUrlLoading(view: ya.WebView?, url: String?) = url == "https://x"
        })
        assertTrue(head.shouldOverrideUrlLoading(null, "https://x"))
        head.chain(end)
        assertFalse(head.shouldOverrideUrlLoading(null, "https://x"))
    }
}
