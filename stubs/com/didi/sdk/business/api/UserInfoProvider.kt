/*
 * Stand-in for the maker's signed-in user store (sign-in is not rebuilt): it holds the phone,
 * uid and session token of the driver who is signed in, null while nobody is.
 */
package com.didi.sdk.business.api

class UserInfoProvider private constructor() {
    var phone: String? = null
    var token: String? = null
    private var uid: String? = null

    fun getUid(): String? = uid

    fun setUid(uid: String?) {
        this.uid = uid
    }

    companion object {
        private val INSTANCE = UserInfoProvider()

        @JvmStatic
        fun getInstance(): UserInfoProvider = INSTANCE
    }
}
