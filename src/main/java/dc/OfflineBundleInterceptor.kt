/*
 * Serves a web request from a downloaded offline package when one matches its URL, and otherwise
 * passes it down the interceptor chain. The URL is percent-decoded, its query is cut off, and the
 * rest is looked up through OfflinePkgMgr. A found stream is read fully into an OfflineResponse
 * with UTF-8 charset, a MIME type taken from the URL, and open CORS headers. Either way, the
 * request's timing records a hit flag of 1 or 0 and the elapsed milliseconds.
 */
package dc

import com.didichuxing.pkg.download.OfflinePkgMgr
import web.hybrid.WebUtils
import ic.Logger
import jb.Interceptor
import kb.IWebResourceResponse
import kb.OfflineResponse
import java.io.InputStream
import java.net.URLDecoder
import java.util.HashMap

class OfflineBundleInterceptor : Interceptor {
    private val TAG = "OfflineBundleInterceptor"

    override fun intercept(chain: Interceptor.Chain): IWebResourceResponse? {
        val request = chain.request()
        val start = System.currentTimeMillis()
        var offlinePath = ""

        var inputStream: InputStream? = null

        val url = request.url?.toString() ?: ""
        if (url.isNotEmpty() && OfflineBundle.isOfflineInit()) {

            val decodedUrl = URLDecoder.decode(url, "UTF-8")
            // Without a query part the whole decoded url is the lookup key
            offlinePath = decodedUrl.indexOf("?").let {
                if (it == -1) {
                    decodedUrl
                } else {
                    decodedUrl.substring(0, it)
                }
            }

            val bundleStream = OfflinePkgMgr.getInstance().getPkgOffline(offlinePath)
            Logger.debug(TAG, "try get Offline bundle path:$offlinePath")
            inputStream = bundleStream

        } else {
            Logger.debug(TAG, "url is empty or OfflineBundle is not init")
        }

        return inputStream?.let {
            val response = OfflineResponse()
            response.setCharset("UTF-8")
            // The MIME type comes from the full original URL, not from the query-stripped lookup
            // path.
            val mimeType = WebUtils.getMimeType(url)
            Logger.debug(TAG, "request url mimeType is $mimeType")
            response.setMimeType(mimeType)
            // use closes the package stream once all bytes are read, even if reading throws.
            response.setData(it.use { stream -> stream.readBytes() })
            response.setStatusCode(1)
            val header = HashMap<String, String>()
            header["fusion_source"] = "offline"
            header["Access-Control-Allow-Origin"] = "*"
            response.setResponseHeaders(
                header
            )
            Logger.debug(TAG, "offline bundle hit  $url")
            request.timing?.setHit(1)
            request.timing?.setDuration(System.currentTimeMillis() - start)
            return response
        } ?: let {
            request.timing?.setHit(0)
            request.timing?.setDuration(System.currentTimeMillis() - start)
            return chain.proceed(request)
        }
    }
}
