/*
 * Null-safe wrapper over InetAddress.hostAddress, which gives the numeric text of an address
 * without any name lookup.
 */
package com.peltelin.driver.util

import java.net.InetAddress

object AddressUtils {
    /**
     * The address in text form, e.g. "2001:db8::1" or "192.0.2.1"; null for no address.
     */
    @JvmStatic
    fun formatAddress(address: InetAddress?): String? = address?.hostAddress
}
