/*
 * Mutable contract of a substitute response. Status code and reason phrase have no separate
 * setters and change only together, through setStatusAndReason. The body is supplied as an
 * InputStream.
 */
package hybrid.bridge

import java.io.InputStream

/**
 * A response handed back to the web view in place of loading the resource.
 */
interface WebResourceResponse : DataHolder {
    fun getMimeType(): String?
    fun setMimeType(mimeType: String?)
    fun getEncoding(): String?
    fun setEncoding(encoding: String?)
    fun getStatusCode(): Int
    fun getReasonPhrase(): String?
    fun getResponseHeaders(): Map<String, String>?
    fun setResponseHeaders(headers: Map<String, String>?)
    fun setStatusAndReason(statusCode: Int, reasonPhrase: String)
    fun getData(): InputStream?
    fun setData(data: InputStream?)
}
