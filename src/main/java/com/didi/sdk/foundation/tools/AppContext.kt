package com.didi.sdk.foundation.tools

import android.content.Context

/**
 * The application context, for helpers that have none at hand.
 */
object AppContext {
    @JvmStatic
    fun getContext(): Context = AppEnvironment.getAppContext()
}

/** A dimension resource in whole pixels. */
fun dimenToPx(id: Int): Int = AppContext.getContext().resources.getDimensionPixelSize(id)
