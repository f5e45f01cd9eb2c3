/*
 * Wraps another WebRequest and reads each of its properties from that request every time they are
 * accessed.
 */
package hybrid.bridge

import android.net.Uri
import bb.RequestTiming

// Forwards every call to the wrapped request.
class DelegatingWebRequest(private val delegate: WebRequest) :
    WebRequest {
    /**
     * Nothing is cached, so any later change in the wrapped request shows through here.
     */
    override val url: Uri?
        get() = delegate.url

    override val method: String?
        get() = delegate.method
    override val tag: Any?
        get() = delegate.tag
    override val body: String?
        get() = delegate.body
    override val headers: Map<String, String>?
        get() = delegate.headers

    override val isRedirect: Boolean
        get() = delegate.isRedirect
    override val isMainFrame: Boolean
        get() = delegate.isMainFrame

    /**
     * This returns the wrapped request's own timing object, so hits and durations recorded through
     * the wrapper land on the original request.
     */
    override val timing: RequestTiming?
        get() = delegate.timing


    override val isValid: Boolean
        get() = delegate.isValid

    override val queryParams: Map<String, String>?
        get() = delegate.queryParams

}
