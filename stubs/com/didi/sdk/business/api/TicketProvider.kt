/*
 * Stand-in for the maker's ticket store (sign-in is not rebuilt): it holds the signed-in driver's
 * ticket, null while nobody is signed in.
 */
package com.didi.sdk.business.api

object TicketProvider {
    @Volatile
    private var ticket: String? = null

    @JvmStatic
    fun getInstance(): TicketProvider = this

    fun getTicket(): String? = ticket

    fun setTicket(ticket: String?) {
        this.ticket = ticket
    }
}
