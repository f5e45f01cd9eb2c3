/*
 * Stand-in for the maker's push-data SDK (no registry serves it): every frame that arrives over
 * the long link (TPushManager.deliver) goes, with its message type, to each registered listener.
 */
package com.didi.sdk.dpush

import java.util.concurrent.CopyOnWriteArraySet

abstract class AbsPushRcvDataListener {
    abstract fun onReceive(type: Int, data: ByteArray)
}

class PushRecvDataManager private constructor() {

    private val listeners = CopyOnWriteArraySet<AbsPushRcvDataListener>()

    fun addListener(listener: AbsPushRcvDataListener) = listeners.add(listener)

    fun removeListener(listener: AbsPushRcvDataListener) = listeners.remove(listener)

    fun dispatch(type: Int, data: ByteArray) = listeners.forEach { it.onReceive(type, data) }

    companion object {
        private val INSTANCE = PushRecvDataManager()

        @JvmStatic
        fun getInstance(): PushRecvDataManager = INSTANCE
    }
}
