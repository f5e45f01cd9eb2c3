/*
 * A one-method contract that judges IPv6-only status from Android link properties, which may be
 * null.
 */
package teemo.network

import android.net.LinkProperties

/**
 * Tells from a network's link properties whether it has only IPv6 addresses.
 */
interface NetworkChecker {
    fun isIpv6Only(linkProperties: LinkProperties?): Boolean
}
