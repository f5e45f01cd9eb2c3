package teemo.network

import android.net.LinkProperties
import com.peltelin.driver.util.AddressUtils
import java.net.Inet6Address

/**
 *  判断当前网络环境是否是 IPV6 单栈
 *
 */
internal object Ipv6OnlyChecker : NetworkChecker {

    /**
     * With no link properties, the network is treated as not IPv6-only.
     */
    override fun isIpv6Only(linkProperties: LinkProperties?): Boolean {
        if (linkProperties == null) {
            return false
        }

        var isIpv6AddressFound = false
        // The return inside the inline forEach leaves isIpv6Only itself on the first other
        // address.
        linkProperties.linkAddresses
            .map { it.address }
            .forEach { address ->
                when {
                    // Addresses that format to null or empty neither confirm nor rule out
                    // IPv6-only.
                    AddressUtils.formatAddress(address).isNullOrEmpty() -> {
                        // Keep looking for IPv4 or IPv6
                    }

                    address is Inet6Address -> {
                        // Keep looking for IPv4, but no longer need to search for IPv6
                        isIpv6AddressFound = true
                    }

                    else -> {
                        // Not ipv6-only so exit immediately
                        return false
                    }
                }
            }

        // No addresses at all also gives false.
        return isIpv6AddressFound
    }
}
