/*
 * Stand-in for the hybrid engine's web view contracts (com.didi.onehybrid, obfuscated package ya;
 * no registry serves it): the view a client handler is called for, the activity it is shown in,
 * and the Android view behind it.
 */
package ya

import android.app.Activity
import android.view.View

interface WebView {
    val activity: Activity?
}

/** The same web view under the name the offline client and interceptors use. */
typealias HybridView = WebView

interface FusionWebView : WebView {
    fun getView(): View
}
