/*
 * Read-only contract of a web resource request. Everything except the three boolean flags may be
 * null. The typealias lets offline code refer to the same type by its own name.
 */
package hybrid.bridge

import android.net.Uri
import bb.RequestTiming

/**
 * A resource request the web view makes, as the client handlers and interceptors see it.
 */
interface WebRequest : DataHolder {
    val url: Uri?
    val method: String?
    val body: String?
    val headers: Map<String, String>?
    val isRedirect: Boolean
    val isMainFrame: Boolean
    val timing: RequestTiming?
    val isValid: Boolean
    val queryParams: Map<String, String>?
}

/** The same request under the name the offline client and its interceptors use. */
typealias ResourceRequest = WebRequest
