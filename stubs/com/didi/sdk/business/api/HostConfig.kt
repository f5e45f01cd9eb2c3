/*
 * Stand-in for the maker's host settings: the tracking hosts, taken from the system properties
 * "host.mas" and "host.omega" (empty when unset), and the hosts whose pages are served from
 * offline packages, "host.offline" (comma-separated; none when unset).
 */
package com.didi.sdk.business.api

class HostConfig private constructor() {
    val masHost: String get() = System.getProperty("host.mas", "")
    val omegaHost: String get() = System.getProperty("host.omega", "")
    val offlineHosts: Set<String> get() = System.getProperty("host.offline", "").split(',').map { it.trim() }.filter { it.isNotEmpty() }.toSet()

    companion object {
        private val INSTANCE = HostConfig()

        @JvmStatic
        fun getInstance(): HostConfig = INSTANCE
    }
}
