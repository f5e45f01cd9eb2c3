/*
 * Stand-in for the maker's home-tab manager (not served by any registry): it keeps the
 * listeners registered for the app's foreground status.
 */
package com.didi.sdk.business.api

import java.util.concurrent.CopyOnWriteArraySet

class ForegroundStatus private constructor() {
    interface ForegroundStatusListener
}

class HomeTabFactoryManager private constructor() {

    val foregroundListeners: MutableSet<ForegroundStatus.ForegroundStatusListener> = CopyOnWriteArraySet()

    fun registerForegroundListener(listener: ForegroundStatus.ForegroundStatusListener) {
        foregroundListeners.add(listener)
    }

    companion object {
        private val INSTANCE = HomeTabFactoryManager()

        @JvmStatic
        fun getInstance(): HomeTabFactoryManager = INSTANCE
    }
}
