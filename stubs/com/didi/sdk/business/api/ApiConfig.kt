/*
 * Stand-in for the maker's API host setting: the base address of the driver API, taken from the
 * system property "host.api" (empty when unset). NetRequestManager sends requests that name only
 * an API to it.
 */
package com.didi.sdk.business.api

class ApiConfig private constructor() {

    fun getHost(): String = System.getProperty("host.api", "")

    companion object {
        private val INSTANCE = ApiConfig()

        @JvmStatic
        fun getInstance(): ApiConfig = INSTANCE
    }
}
