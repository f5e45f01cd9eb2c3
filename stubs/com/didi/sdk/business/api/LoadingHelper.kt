/*
 * Stand-in for the maker's loading indicator (not served by any registry). Nothing in the build
 * shows one, so hideLoading() has nothing to close.
 */
package com.didi.sdk.business.api

class LoadingHelper private constructor() {

    fun hideLoading() {}

    companion object {
        private val INSTANCE = LoadingHelper()

        @JvmStatic
        fun getInstance(): LoadingHelper = INSTANCE
    }
}
