/*
 * Stand-in for the maker's account API (sign-in is not rebuilt): the signed-in driver's uid and
 * phone from UserInfoProvider and the ticket (the session token) it holds; logout(extra) hands the
 * logout event to the login service, which keeps it and tells its listeners.
 */
package com.didi.sdk.business.api

import android.os.Bundle

object AccountApi {
    @JvmStatic fun getInstance(): AccountApi = this

    fun getUid(): String? = UserInfoProvider.getInstance().getUid()
    fun getPhone(): String? = UserInfoProvider.getInstance().phone
    fun getTicket(): String? = UserInfoProvider.getInstance().token

    fun logout(extra: Bundle) = LoginApi.logout(extra)
}
