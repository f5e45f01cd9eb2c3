/*
 * Static access to the app context; Java calls AppContext.getContext(), and Kotlin can also use
 * the ContextProvider alias.
 */
package com.didi.sdk.foundation.tools

import android.content.Context

/**
 * The application context, for helpers that have none at hand.
 */
object AppContext {
    @JvmStatic
    fun getContext(): Context = AppEnvironment.getAppContext()
}

/** The name WeakMsgViewHolder gives the same helper. */
typealias ContextProvider = AppContext
