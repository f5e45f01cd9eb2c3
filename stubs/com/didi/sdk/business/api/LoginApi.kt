/*
 * Stand-in for the maker's login service (sign-in is not rebuilt): whether a driver is signed in,
 * told to the registered listeners when it changes. setLogin(true) plays a finished sign-in;
 * logout(event) signs out and keeps the logout event (its text and scene) it was given.
 */
package com.didi.sdk.business.api

import android.os.Bundle
import java.util.concurrent.CopyOnWriteArraySet

object LoginApi {

    interface LoginStateListener {
        fun onLoginStateChanged(isLogin: Boolean)
    }

    private val listeners = CopyOnWriteArraySet<LoginStateListener>()

    @Volatile
    private var login = false

    @Volatile
    var lastLogoutEvent: Bundle? = null
        private set

    @JvmStatic fun isLogin(): Boolean = login
    @JvmStatic fun addLoginListener(listener: LoginStateListener) = listeners.add(listener)
    @JvmStatic fun removeLoginListener(listener: LoginStateListener) = listeners.remove(listener)

    @JvmStatic
    fun setLogin(isLogin: Boolean) {
        if (login == isLogin) return
        login = isLogin
        listeners.forEach { it.onLoginStateChanged(isLogin) }
    }

    @JvmStatic
    fun logout(event: Bundle) {
        lastLogoutEvent = event
        setLogin(false)
    }
}
