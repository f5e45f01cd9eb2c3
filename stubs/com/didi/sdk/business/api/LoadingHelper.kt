/*
 * Stand-in for the maker's loading indicator (not served by any registry). Nothing in the build
 * shows one, so hideLoading() has nothing to close; it counts the calls.
 */
package com.didi.sdk.business.api

class LoadingHelper private constructor() {

    var hideCount = 0
        private set

    fun hideLoading() {
        hideCount++
    }

    companion object {
        private val INSTANCE = LoadingHelper()

        @JvmStatic
        fun getInstance(): LoadingHelper = INSTANCE
    }
}
