/*
 * Stand-in for the hybrid engine's offline settings (obfuscated package sb; no registry serves
 * it): the interceptors that answer offline, and the hosts whose requests are served offline.
 */
package sb

import android.net.Uri
import jb.Interceptor
import ya.HybridView

open class OfflineConfig(val interceptors: List<Interceptor>, private val hosts: Set<String>) {
    fun shouldIntercept(view: HybridView?, url: String?): Boolean =
        url != null && Uri.parse(url).host?.let { it in hosts } == true
}
