/* Stand-in for the maker's security SDK account source (no registry serves it): the SDK reads the account through it. */
package com.didi.security.wireless.adapter

interface ISecurityInfo {
    fun onInit(code: Int)
    fun getUid(): String?
    fun getPhone(): String?
    fun getTicket(): String?
}
