/* Stand-in for the maker's account service (sign-in is not rebuilt): the session token UserInfoProvider holds. */
package com.didi.sdk.business.api

object AccountService {
    @JvmStatic fun getInstance(): AccountService = this

    fun getToken(): String? = UserInfoProvider.getInstance().token
}
