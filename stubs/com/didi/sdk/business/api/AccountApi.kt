/*
 * Stand-in for the maker's account API (sign-in is not rebuilt): logout(extra) hands the logout
 * event to the login service, which keeps it and tells its listeners.
 */
package com.didi.sdk.business.api

import android.os.Bundle

class AccountApi private constructor() {

    fun logout(extra: Bundle) = LoginApi.logout(extra)

    companion object {
        private val INSTANCE = AccountApi()

        @JvmStatic
        fun getInstance(): AccountApi = INSTANCE
    }
}
