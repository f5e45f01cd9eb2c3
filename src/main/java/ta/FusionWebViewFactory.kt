/*
 * Hands out web views, reusing one from WebViewPool when available, otherwise building a new
 * FusionBaseWebView.
 */
package ta

import ab.WebViewFactory
import android.content.Context
import android.content.MutableContextWrapper
import com.didi.onehybrid.android.core.FusionBaseWebView
import ic.Logger
import va.WebViewPool
import ya.FusionWebView

open class FusionWebViewFactory : WebViewFactory {

    private val TAG = "FusionWebViewFactory"

    override fun create(context: Context): FusionWebView {
        val webView = WebViewPool.acquire()
        (webView?.getView()?.context as? MutableContextWrapper)?.baseContext = context
        Logger.d(TAG, "web pool is hit ${webView != null}")
        return webView ?: FusionBaseWebView(MutableContextWrapper(context))
    }

}
