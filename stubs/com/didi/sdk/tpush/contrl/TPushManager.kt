/*
 * Stand-in for the maker's long-link SDK, whose push server can't be had: the link connects
 * in-process. start() opens it and reports return code 0 to the connection listeners; stop()
 * closes it. The server's side is played by reportConnection(ret), which reports any return code
 * (the link is up only after 0), and by deliver(type, data), which hands an arriving frame to
 * PushRecvDataManager's listeners while the link is up. sendRequest numbers each request in its
 * 8-byte packet id (little-endian, as the native SDK writes it) and keeps what was sent.
 */
package com.didi.sdk.tpush.contrl

import com.didi.sdk.dpush.PushRecvDataManager
import com.didi.sdk.push.PushLog
import com.didi.sdk.tpush.IConnectionRspListener
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicLong

class TPushManager private constructor() {

    class Request(val type: Int, val data: ByteArray?, val packetId: Long)

    private val listeners = CopyOnWriteArraySet<IConnectionRspListener>()
    private val sequence = AtomicLong()

    @Volatile
    private var connected = false

    /** What went out over the link, in order. */
    val sent: MutableList<Request> = CopyOnWriteArrayList()

    fun isConnected(): Boolean = connected

    fun addConnectionListener(listener: IConnectionRspListener) = listeners.add(listener)

    fun removeConnectionListener(listener: IConnectionRspListener) = listeners.remove(listener)

    fun start() {
        if (!connected) reportConnection(0)
    }

    fun stop() {
        connected = false
    }

    fun reportConnection(ret: Int) {
        connected = ret == 0
        PushLog.d(TAG, "connection ret = $ret")
        listeners.forEach { it.onConnectionRsp(ret) }
    }

    /** False (and nothing delivered) while the link is down. */
    fun deliver(type: Int, data: ByteArray): Boolean {
        if (!connected) return false
        PushRecvDataManager.getInstance().dispatch(type, data)
        return true
    }

    /** -1 while the link is down; otherwise 0, with [packetId] filled. */
    fun sendRequest(type: Int, data: ByteArray?, packetId: ByteArray): Int {
        if (!connected) return -1
        val id = sequence.incrementAndGet()
        for (i in 0 until minOf(8, packetId.size)) packetId[i] = (id ushr (8 * i)).toByte()
        sent.add(Request(type, data, id))
        return 0
    }

    companion object {
        private const val TAG = "TPushManager"
        private val INSTANCE = TPushManager()

        @JvmStatic
        fun getInstance(): TPushManager = INSTANCE
    }
}
