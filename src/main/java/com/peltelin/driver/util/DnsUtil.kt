package com.peltelin.driver.util

import java.net.InetAddress

object DnsUtil {
    /**
     * The host name the resolver recorded in the address when it looked the host up, or null for an
     * address made from its IP alone (no reverse lookup is made).
     */
    @JvmStatic
    fun getRecordedHost(address: InetAddress): String? =
        address.toString().substringBefore('/').ifEmpty { null }
}
