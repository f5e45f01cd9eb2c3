package hybrid.bridge

import android.content.Context
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * Every call is forwarded to delegate. Ignore, cancel and proceed act on the delegate's request,
 * so this wrapper keeps no answer of its own.
 */
public class DelegatingClientCertRequest(private val delegate: ClientCertRequest, context: Context) : ClientCertRequest {
    /**
     * Ignores the request.
     */
    public override fun ignore() {
        delegate.ignore()
    }

    /**
     * Cancels the request.
     */
    public override fun cancel() {
        delegate.cancel()
    }

    /**
     * Proceeds with the specified private key and client certificate chain.
     *
     * @param privateKey  The private key
     * @param chain       The certificate chain.
     */
    public override fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate>?) {
        // A null key or chain is passed on unchanged, and any check is left to delegate.
        delegate.proceed(privateKey, chain)
    }

    /**
     * Returns the acceptable types of asymmetric keys (can be `null`).
     */
    public override fun getKeyTypes(): Array<String>? {
        return delegate.getKeyTypes()
    }

    /**
     * Returns the acceptable certificate issuers (can be `null`).
     */
    public override fun getPrincipals(): Array<Principal>? {
        return delegate.getPrincipals()
    }

    /**
     * Returns the host name.
     */
    public override fun getHost(): String? {
        return delegate.getHost()
    }

    /**
     * Returns the port number.
     */
    public override fun getPort(): Int {
        return delegate.getPort()
    }

    /**
     * Returns the delegate's extra, not one of this wrapper's own.
     */
    public override val tag: Any?
        get() = delegate.tag
}
