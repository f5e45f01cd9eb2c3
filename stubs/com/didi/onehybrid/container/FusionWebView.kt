/*
 * Stand-in for the hybrid engine's web view (com.didi.onehybrid; no registry serves it), on
 * Android's real WebView: its WebViewClient hands each resource request to the chain of
 * ib.ClientHandler links added with addClientHandler, and answers with the chain's response.
 */
package com.didi.onehybrid.container

import android.app.Activity
import android.content.Context
import android.content.MutableContextWrapper
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import bb.RequestTiming
import hybrid.bridge.WebRequest
import ib.ClientHandler

open class FusionWebView(context: Context) : android.webkit.WebView(context), ya.FusionWebView {
    private var handlers: ClientHandler? = null

    init {
        webViewClient = object : WebViewClient() {
            override fun shouldInterceptRequest(view: android.webkit.WebView, request: WebResourceRequest) =
                handlers?.shouldInterceptRequest(this@FusionWebView, Request(request))?.let {
                    android.webkit.WebResourceResponse(it.getMimeType(), it.getEncoding(), it.getData()).apply {
                        responseHeaders = it.getResponseHeaders()
                        if (it.getStatusCode() in 100..599) setStatusCodeAndReasonPhrase(it.getStatusCode(), it.getReasonPhrase() ?: "OK")
                    }
                }
        }
    }

    override val activity: Activity?
        get() = ((context as? MutableContextWrapper)?.baseContext ?: context) as? Activity

    override fun getView(): View = this

    /** Appends a link at the end of the chain. */
    fun addClientHandler(handler: ClientHandler) {
        var last = handlers ?: run { handlers = handler; return }
        while (last.next != null) last = last.next!!
        last.chain(handler)
    }

    fun release() = destroy()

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
