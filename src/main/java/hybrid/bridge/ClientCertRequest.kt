package hybrid.bridge

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * An interface that represents a request for a client certificate.
 */
public interface ClientCertRequest : DataHolder {

    /**
     * Ignores the request.
     */
    public fun ignore()

    /**
     * Cancels the request.
     */
    public fun cancel()

    /**
     * Proceeds with the specified private key and client certificate chain.
     *
     * @param privateKey  The private key
     * @param chain       The certificate chain.
     */
    public fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate>?)

    /**
     * Returns the acceptable types of asymmetric keys (can be `null`).
     */
    public fun getKeyTypes(): Array<String>?

    /**
     * Returns the acceptable certificate issuers (can be `null`).
     */
    public fun getPrincipals(): Array<Principal>?

    /**
     * Returns the host name.
     */
    public fun getHost(): String?

    /**
     * Returns the port number.
     */
    public fun getPort(): Int
}
