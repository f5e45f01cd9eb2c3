/*
 * Stand-in for the maker's online-state (go online / go offline) service, whose server can't be
 * had: it records the driver's state on the device and tells the registered listeners.
 */
package com.didi.sdk.business.core.carstatus.api

import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

class OnlineStateBusinessServiceProvider private constructor() {

    interface OnlineStateListener {
        fun onStartOff(autoMake: Boolean, ext: Bundle?)
        fun onEndOff(autoMake: Boolean, ext: Bundle?)
    }

    /** Marks a listener that stays registered. */
    interface Keep

    class EndOffParams private constructor() {
        companion object {
            @JvmStatic
            fun createEndOffParams() = EndOffParams()
        }
    }

    class SetOnlineStatusResponse {
        class InterceptData(@JvmField var type: Int = 0)

        class SetOnlineStatusData(@JvmField var left_url: String = "", @JvmField var right_url: String = "")
    }
}

class OnlineStateBusinessService private constructor() {

    private val listeners = CopyOnWriteArrayList<OnlineStateBusinessServiceProvider.OnlineStateListener>()

    @Volatile
    var isOnline = false
        @JvmName("isOnlineValue") get
        private set

    fun isOnline(): Boolean = isOnline

    fun addListener(listener: OnlineStateBusinessServiceProvider.OnlineStateListener) {
        listeners.addIfAbsent(listener)
    }

    fun startOff() {
        isOnline = true
        listeners.forEach { it.onStartOff(false, null) }
    }

    fun endOff(params: OnlineStateBusinessServiceProvider.EndOffParams) {
        isOnline = false
        listeners.forEach { it.onEndOff(false, null) }
    }

    fun goOffline() = endOff(OnlineStateBusinessServiceProvider.EndOffParams.createEndOffParams())

    companion object {
        private val INSTANCE = OnlineStateBusinessService()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
