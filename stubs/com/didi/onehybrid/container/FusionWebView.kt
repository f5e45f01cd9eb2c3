/*
 * Stand-in for the hybrid engine's web view (com.didi.onehybrid; no registry serves it), on
 * Android's real WebView. As the engine does, each view starts its chain of ib.ClientHandler
 * links with the tree's offline client (jb.OfflineWebViewClient over dc.OfflineBundleInterceptor,
 * for the hosts the HostConfig setting serves offline); addClientHandler appends links. Its
 * WebViewClient and WebChromeClient hand every callback the chain has to the chain, and answer
 * with the chain's answer.
 */
package com.didi.onehybrid.container

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import bb.RequestTiming
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import com.didi.sdk.business.api.HostConfig
import dc.OfflineBundleInterceptor
import hybrid.bridge.FileChooserParams
import hybrid.bridge.JsPromptResult
import hybrid.bridge.ProcessGoneDetail
import hybrid.bridge.ValueCallback
import hybrid.bridge.WebRequest
import hybrid.bridge.WebResourceError
import hybrid.bridge.WebResourceResponse
import ib.ClientHandler
import jb.OfflineWebViewClient
import kb.OfflineResponse
import sb.OfflineConfig
import android.webkit.WebView as AndroidWebView

open class FusionWebView(context: Context) : AndroidWebView(context), ya.FusionWebView {
    /** The urls this view's offline packages answered and missed. */
    val runtimeInfo = FusionRuntimeInfo()
    private val handlers: ClientHandler = OfflineWebViewClient(
        OfflineConfig(listOf(OfflineBundleInterceptor()), HostConfig.getInstance().offlineHosts), runtimeInfo)

    init {
        val web = this
        webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(view: AndroidWebView, request: WebResourceRequest) =
                handlers.shouldInterceptRequest(web, Request(request))?.let { toAndroid(it) } ?: super.shouldInterceptRequest(view, request)
            override fun shouldInterceptRequest(view: AndroidWebView, url: String) =
                handlers.shouldInterceptRequestUrl(web, url)?.let { toAndroid(it) }
            override fun shouldOverrideUrlLoading(view: AndroidWebView, request: WebResourceRequest) =
                handlers.shouldOverrideUrlLoading(web, Request(request)) || super.shouldOverrideUrlLoading(view, request)
            override fun shouldOverrideUrlLoading(view: AndroidWebView, url: String) = handlers.shouldOverrideUrlLoading(web, url)
            override fun onPageStarted(view: AndroidWebView, url: String?, favicon: Bitmap?) = handlers.onPageStarted(web, url, favicon)
            override fun onPageFinished(view: AndroidWebView, url: String?) = handlers.onPageFinished(web, url)
            override fun onLoadResource(view: AndroidWebView, url: String?) = handlers.onLoadResource(web, url)
            override fun onReceivedError(view: AndroidWebView, request: WebResourceRequest, error: android.webkit.WebResourceError) {
                handlers.onReceivedError(web, Request(request), Wrapped(error))
                super.onReceivedError(view, request, error)
            }
            override fun onReceivedError(view: AndroidWebView, errorCode: Int, description: String?, failingUrl: String?) =
                handlers.onReceivedError(web, errorCode, description, failingUrl)
            override fun onReceivedHttpError(view: AndroidWebView, request: WebResourceRequest, response: android.webkit.WebResourceResponse) =
                handlers.onReceivedHttpError(web, Request(request), OfflineResponse().apply {
                    setMimeType(response.mimeType); setEncoding(response.encoding); setResponseHeaders(response.responseHeaders)
                    setStatusAndReason(response.statusCode, response.reasonPhrase.orEmpty()); setData(response.data)
                })
            override fun onRenderProcessGone(view: AndroidWebView, detail: RenderProcessGoneDetail) = handlers.onRenderProcessGone(web, Wrapped(detail))
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: AndroidWebView, newProgress: Int) = handlers.onProgressChanged(web, newProgress)
            override fun onReceivedTitle(view: AndroidWebView, title: String?) = handlers.onReceivedTitle(web, title)
            override fun onJsAlert(view: AndroidWebView, url: String?, message: String?, result: android.webkit.JsResult) =
                handlers.onJsAlert(web, url, message, Wrapped(result))
            override fun onJsConfirm(view: AndroidWebView, url: String?, message: String?, result: android.webkit.JsResult) =
                handlers.onJsConfirm(web, url, message, Wrapped(result))
            override fun onJsPrompt(view: AndroidWebView, url: String?, message: String?, defaultValue: String?, result: android.webkit.JsPromptResult) =
                handlers.onJsPrompt(web, url, message, defaultValue, Wrapped(result))
            override fun onConsoleMessage(consoleMessage: ConsoleMessage) = handlers.onConsoleMessage(Wrapped(consoleMessage))
            override fun openFileChooser(uploadFile: android.webkit.ValueCallback<Uri?>, acceptType: String?, capture: String?) =
                handlers.openFileChooser(Callback(uploadFile), acceptType, capture)
            override fun onShowFileChooser(view: AndroidWebView, filePathCallback: android.webkit.ValueCallback<Array<Uri>>, params: WebChromeClient.FileChooserParams?) =
                handlers.onShowFileChooser(web, Callback(filePathCallback), params?.let(::Wrapped))
        }
    }

    override val activity: Activity?
        get() = ((context as? MutableContextWrapper)?.baseContext ?: context) as? Activity

    override fun getView(): View = this

    /** Appends a link at the end of the chain. */
    fun addClientHandler(handler: ClientHandler) {
        var last = handlers
        while (last.next != null) last = last.next!!
        last.chain(handler)
    }

    fun release() = destroy()

    private fun toAndroid(it: WebResourceResponse) =
        android.webkit.WebResourceResponse(it.getMimeType(), it.getEncoding(), it.getData()).apply {
            responseHeaders = it.getResponseHeaders()
            if (it.getStatusCode() in 100..599) setStatusCodeAndReasonPhrase(it.getStatusCode(), it.getReasonPhrase() ?: "OK")
        }

    /** An Android callback value handed down the chain, which only passes it on. */
    private class Wrapped(val value: Any) : JsPromptResult, FileChooserParams, ProcessGoneDetail, WebResourceError, IConsoleMessage

    private class Callback<T>(private val callback: android.webkit.ValueCallback<T>) : ValueCallback<T> {
        override val tag: Any? get() = callback
        override fun onReceiveValue(value: T) = callback.onReceiveValue(value)
    }

    private class Request(private val request: WebResourceRequest) : WebRequest {
        override val tag: Any? get() = request
        override val url: Uri? get() = request.url
        override val method: String? get() = request.method
        override val body: String? get() = null
        override val headers: Map<String, String>? get() = request.requestHeaders
        override val isRedirect: Boolean get() = request.isRedirect
        override val isMainFrame: Boolean get() = request.isForMainFrame
        override val timing = RequestTiming()
        override val isValid: Boolean get() = request.url != null
        override val queryParams: Map<String, String>?
            get() = request.url?.let { u -> u.queryParameterNames.associateWith { u.getQueryParameter(it).orEmpty() } }
    }
}
