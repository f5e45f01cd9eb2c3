/*
 * Exposes the stored app context through a getter evaluated on each read, plus an alias name.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.Context

/**
 * The application context that [initialize] stored at start-up.
 */
object AppInitializer {
    val context: Context get() = appContext
}

/** The same holder under the name SFCTravelConfirmDialog reads it by (AppContext.context). */
typealias AppContext = AppInitializer
