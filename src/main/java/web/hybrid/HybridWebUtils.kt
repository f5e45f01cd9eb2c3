/*
 * Helpers for hybrid web views: detaching a view, hashing a URL with MD5, appending a user-agent
 * token once, and forwarding Omega events.
 */
package web.hybrid

import android.content.MutableContextWrapper
import android.view.View
import android.view.ViewGroup
import com.didi.onehybrid.FusionEngine
import com.didichuxing.omega.sdk.Omega
import ic.Logger
import java.net.URLDecoder
import ya.HybridView

fun View.removeFormParent(): Boolean = try {
    // A view with no parent counts as success. When the context is null the result is false,
    // although the view has already been removed.
    parent?.let {
        if (it is ViewGroup) {
            it.removeView(this)
        }
        context?.let { ctx ->
            // remove activity
            if (ctx is MutableContextWrapper) {
                ctx.baseContext = FusionEngine.hundredfournoyyf()
            }
            true // 成功
        } ?: false // 没有 context 失败
    } ?: true // 没有 parent 成功
} catch (throwable: Throwable) {
    Logger.d("removeFormParent is fail ${throwable.message}")
    throwable.printStackTrace()
    false
}


fun String.getMD5Key(): String {
    var url = this
    try {
        val mimeType = MimeTypes.getMimeType(this) ?: ""
        // Only text/html URLs are decoded and cut at the first '?', so "page.html?a=1" hashes as
        // "page.html". Other URLs keep their query and are hashed undecoded, and a decode error
        // keeps the original string.
        if (mimeType == "text/html") {
            val decodeUrl = URLDecoder.decode(this, "UTF-8")
            val queryIndex = decodeUrl.indexOf("?")
            if (queryIndex != -1) {
                url = decodeUrl.substring(0, queryIndex)
                try {
                    Logger.d("remove query .... ,mime =$mimeType ,url =$url")
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }
        }
    } catch (ignore: Throwable) {
        ignore.printStackTrace()
    }
    return Md5Utils.md5(url) ?: ""
}

/**
 * 只用来添加 UA，具体内容由使用者决定
 */
fun HybridView.appendUA(ua: String) {
    val webSettings = this.webSettings
    val currentUA = webSettings.userAgentString
    // This is a substring test: appending "App/1" to "Mozilla/5.0" gives "Mozilla/5.0 App/1", and
    // a repeated call is skipped.
    if (currentUA.contains(ua)) {
        Logger.d("append UserAgent is already exist")
        return
    }
    val newUA = "$currentUA $ua"
    Logger.d("append UserAgent before：$currentUA \n  after：$newUA")
    webSettings.userAgentString = newUA
}

/**
 * omegaService
 */
fun trackOmegaEvent(eventId: String, attrs: Map<String, Any>) {
    // Only the attribute count is logged, not the values.
    Logger.d("Omega trackEvent ：eventId $eventId" + "  attrs size ：${attrs.size}")
    Omega.trackEvent(eventId, attrs)
}
