/*
 * Defines the base of a singly linked chain of handlers for web view callbacks: page loading,
 * errors, request interception, JavaScript dialogs, console messages, file choosers and render
 * process loss. Handlers are linked with chain, and a callback entering the head moves down
 * through next until a subclass overrides it to stop or change the pass. At the tail, Boolean
 * callbacks return a fixed default and response-returning ones return null.
 */
package ib

import android.graphics.Bitmap
import android.net.Uri
import com.didi.onehybrid.api.wrapper.IConsoleMessage
import hybrid.bridge.FileChooserParams
import hybrid.bridge.JsPromptResult
import hybrid.bridge.JsResult
import hybrid.bridge.ProcessGoneDetail
import hybrid.bridge.ValueCallback
import hybrid.bridge.WebRequest
import hybrid.bridge.WebResourceError
import hybrid.bridge.WebResourceResponse
import ya.WebView

/**
 * Link in a chain of web client handlers; every callback is passed on to [next] unless a subclass overrides it.
 */
abstract class ClientHandler {
    /**
     * Successor in the chain, with null marking the tail where forwarding stops and defaults
     * apply. It is public and mutable, so it can be replaced directly as well as through chain.
     */
    var next: ClientHandler? = null
    private val TAG: String = "FunctionItem"

    open fun onReceivedError(view: WebView?, request: WebRequest, error: WebResourceError) {
        next?.onReceivedError(view, request, error)
    }

    open fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        next?.onReceivedError(view, errorCode, description, failingUrl)
    }

    open fun shouldOverrideUrlLoading(view: WebView?, request: WebRequest): Boolean {
        // With no successor this returns false, as do all other Boolean callbacks except
        // onJsPrompt.
        return next?.shouldOverrideUrlLoading(view, request) ?: false
    }

    open fun shouldInterceptRequest(view: WebView?, request: WebRequest?): WebResourceResponse? {
        // A null result means no handler down the chain supplied a response for this request.
        return next?.shouldInterceptRequest(view, request)
    }

    /**
     * The URL-only overload forwards along its own path, so a subclass that overrides only the
     * request form never sees calls made through this one.
     */
    open fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return next?.shouldOverrideUrlLoading(view, url) ?: false
    }

    open fun shouldInterceptRequestUrl(view: WebView?, url: String?): WebResourceResponse? {
        return next?.shouldInterceptRequestUrl(view, url)
    }

    open fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        next?.onPageStarted(view, url, favicon)
    }

    open fun onPageFinished(view: WebView?, url: String?) {
        next?.onPageFinished(view, url)
    }

    open fun onLoadResource(view: WebView?, url: String?) {
        next?.onLoadResource(view, url)
    }

    open fun onProgressChanged(view: WebView?, newProgress: Int) {
        next?.onProgressChanged(view, newProgress)
    }

    open fun onReceivedTitle(view: WebView?, title: String?) {
        next?.onReceivedTitle(view, title)
    }

    open fun onReceivedHttpError(view: WebView?, request: WebRequest, errorResponse: WebResourceResponse) {
        next?.onReceivedHttpError(view, request, errorResponse)
    }

    open fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult
    ): Boolean {
        return next?.onJsAlert(view, url, message, result) ?: false
    }

    open fun onJsConfirm(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult
    ): Boolean {
        return next?.onJsConfirm(view, url, message, result) ?: false
    }

    open fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult
    ): Boolean {
        // An empty tail returns true here, so a prompt that reaches the end unhandled is still
        // reported as handled.
        return next?.onJsPrompt(view, url, message, defaultValue, result) ?: true
    }

    open fun onConsoleMessage(consoleMessage: IConsoleMessage?): Boolean {
        return next?.onConsoleMessage(consoleMessage) ?: false
    }

    open fun openFileChooser(valueCallback: ValueCallback<Uri?>, acceptType: String?, capture: String?) {
        next?.openFileChooser(valueCallback, acceptType, capture)
    }

    open fun onShowFileChooser(
        view: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        return next?.onShowFileChooser(view, filePathCallback, fileChooserParams) ?: false
    }

    open fun onRenderProcessGone(
        view: WebView?,
        detail: ProcessGoneDetail
    ): Boolean {
        return next?.onRenderProcessGone(view, detail) ?: false
    }

    fun chain(next: ClientHandler) {

        // Replaces any existing successor instead of appending, so a second call on one handler
        // drops the first successor and everything linked after it.
        this.next = next

    }


}
