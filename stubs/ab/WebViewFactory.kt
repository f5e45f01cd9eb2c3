/*
 * Stand-in for the hybrid engine's web view factory contract (obfuscated package ab; no registry
 * serves it).
 */
package ab

import android.content.Context
import ya.FusionWebView

interface WebViewFactory {
    fun create(context: Context): FusionWebView
}
