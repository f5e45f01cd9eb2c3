/*
 * Filters long-link frames by outer msgType, unwraps the BinaryMsg envelope, checks its inner
 * type, then decodes the payload as the subclass's message.
 */
package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.business.api.SdkLogger
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Message
import com.squareup.wire.Wire

/**
 * Receives the long-link frames of msgType(): each is a BinaryMsg whose payload, when its type is
 * pushMessageType(), is parsed as msgClass() and handed to onMessage. Frames that do not parse are
 * logged and dropped.
 */
abstract class AbsNormalDiPushListener<T : Message> : AbsPushRcvDataListener(), DiPushListener {

    abstract fun pushMessageType(): PushMessageType

    abstract fun msgClass(): Class<T>

    abstract fun msgType(): MsgType

    abstract fun onMessage(wire: Wire, msg: T)

    override fun onReceive(type: Int, data: ByteArray) {
        // Frames of other outer types are ignored silently, before any parsing.
        if (type != msgType().value) return
        val wire = Wire()
        val msg = try {
            val frame = wire.parseFrom(data, BinaryMsg::class.java)
            // This return leaves onReceive, not just the try: a wrong inner type or a missing
            // payload ends handling with no log.
            if (frame.type != pushMessageType().value || frame.payload == null) return
            wire.parseFrom(frame.payload.toByteArray(), msgClass())
        } catch (e: Exception) {
            SdkLogger.getLogger().error(javaClass.simpleName, "bad push frame", e)
            return
        }
        // Outside the try, so an exception thrown by onMessage reaches the caller instead of being
        // logged as a bad frame.
        onMessage(wire, msg)
    }
}
