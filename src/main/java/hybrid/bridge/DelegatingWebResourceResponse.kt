package hybrid.bridge

import java.io.InputStream

/**
 * Keeps no state of its own. Every getter and setter goes straight to delegate, so this wrapper
 * never holds a value apart from it.
 */
public class DelegatingWebResourceResponse(private val delegate: WebResourceResponse) : WebResourceResponse {
    /**
     * Get the MIME type.
     *
     * @return the MIME type of the resource
     */
    public override fun getMimeType(): String? {
        return delegate.getMimeType()
    }

    /**
     * Sets the MIME type of the resource.
     *
     * @param mimeType the MIME type of the resource
     */
    public override fun setMimeType(mimeType: String?) {
        delegate.setMimeType(mimeType)
    }

    /**
     * Get the character encoding.
     *
     * @return the name of character encoding of the resource
     */
    public override fun getEncoding(): String? {
        return delegate.getEncoding()
    }

    /**
     * Sets the character encoding of the resource.
     *
     * @param encoding the name of character encoding of the resource
     */
    public override fun setEncoding(encoding: String?) {
        delegate.setEncoding(encoding)
    }

    /**
     * Get the HTTP status code.
     *
     * @return the HTTP status code of the resource
     */
    public override fun getStatusCode(): Int {
        return delegate.getStatusCode()
    }

    /**
     * Get the reason phrase accompanying the status code.
     *
     * @return the reason phrase describing the status
     */
    public override fun getReasonPhrase(): String? {
        return delegate.getReasonPhrase()
    }

    /**
     * Get the response headers.
     *
     * @return the headers of the response
     */
    public override fun getResponseHeaders(): Map<String, String>? {
        return delegate.getResponseHeaders()
    }

    /**
     * Sets the response headers of the resource.
     *
     * @param headers the headers of the response
     */
    public override fun setResponseHeaders(headers: Map<String, String>?) {
        delegate.setResponseHeaders(headers)
    }

    /**
     * Sets the status code and reason phrase of the resource.
     *
     * @param statusCode the status response code value
     * @param reasonPhrase the status response reason
     */
    public override fun setStatusAndReason(statusCode: Int, reasonPhrase: String) {
        // Status code and reason phrase are always forwarded together in one call. There is no
        // separate setter for either.
        delegate.setStatusAndReason(statusCode, reasonPhrase)
    }


    /**
     * Returns the input stream.
     */
    public override fun getData(): InputStream? {
        // Returns whatever stream delegate returns, without wrapping or buffering it.
        return delegate.getData()
    }

    /**
     * Sets the input stream for this response.
     *
     * @param data An input stream containing the response data.
     */
    public override fun setData(data: InputStream?) {
        // A null stream is passed on unchanged. Any check on it is left to delegate.
        delegate.setData(data)
    }

    /**
     * Passes on the delegate's tag. The wrapper adds none of its own.
     */
    public override val tag: Any?
        get() = delegate.tag

}
