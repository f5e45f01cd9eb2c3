/*
 * Stand-in for the maker's ticket store (sign-in is not rebuilt): the signed-in driver's ticket,
 * the session token UserInfoProvider holds, null while nobody is signed in.
 */
package com.didi.sdk.business.api

object TicketProvider {
    @JvmStatic
    fun getInstance(): TicketProvider = this

    fun getTicket(): String? = UserInfoProvider.getInstance().token
}
