/*
 * Stand-in for the hybrid engine's offline-package response (obfuscated package kb; no registry
 * serves it): holds the mime type, charset, status, headers and bytes it is given.
 */
package kb

import hybrid.bridge.WebResourceResponse
import java.io.ByteArrayInputStream
import java.io.InputStream

class OfflineResponse : WebResourceResponse {
    private var mime: String? = null
    private var charset: String? = null
    private var status = 200
    private var reason: String? = null
    private var headers: Map<String, String>? = null
    private var stream: InputStream? = null

    override val tag: Any? get() = null

    fun setCharset(charset: String) { this.charset = charset }
    fun setStatusCode(statusCode: Int) { status = statusCode }
    fun setData(data: ByteArray) { stream = ByteArrayInputStream(data) }

    override fun getMimeType() = mime
    override fun setMimeType(mimeType: String?) { mime = mimeType }
    override fun getEncoding() = charset
    override fun setEncoding(encoding: String?) { charset = encoding }
    override fun getStatusCode() = status
    override fun getReasonPhrase() = reason
    override fun getResponseHeaders() = headers
    override fun setResponseHeaders(headers: Map<String, String>?) { this.headers = headers }
    override fun setStatusAndReason(statusCode: Int, reasonPhrase: String) { status = statusCode; reason = reasonPhrase }
    override fun getData() = stream
    override fun setData(data: InputStream?) { stream = data }
}
