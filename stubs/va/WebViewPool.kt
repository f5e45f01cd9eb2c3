/*
 * Stand-in for the hybrid engine's web view pool (obfuscated package va; no registry serves it):
 * web views handed back with recycle() are kept, pointed at the application context, until
 * acquire() takes the oldest one.
 */
package va

import android.content.MutableContextWrapper
import ya.FusionWebView

object WebViewPool {
    private val pool = ArrayDeque<FusionWebView>()

    @JvmStatic
    @Synchronized
    fun acquire(): FusionWebView? = pool.removeFirstOrNull()

    @JvmStatic
    @Synchronized
    fun recycle(webView: FusionWebView) {
        (webView.getView().context as? MutableContextWrapper)?.let { it.baseContext = it.applicationContext }
        pool.addLast(webView)
    }
}
