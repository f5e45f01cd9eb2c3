/*
 * Decodes HH common push requests and hands each text payload to the listeners registered for its
 * recommond_type.
 */
package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.squareup.wire.Wire
import java.util.concurrent.CopyOnWriteArraySet
import pushlistener.CommonMessageListener

/**
 * The common pushes of the HH channel: each goes, as text, to every registered listener whose
 * matchMsgType equals its recommond_type.
 */
internal class HhCommonDiPushListenerInner : AbsNormalDiPushListener<CommonMsgReq>() {

    /**
     * Copy-on-write set: registering twice keeps one entry, and delivery iterates a snapshot
     * unaffected by concurrent changes.
     */
    private val listeners = CopyOnWriteArraySet<CommonMessageListener>()

    fun registerListener(listener: CommonMessageListener) = listeners.add(listener)

    fun unregisterListener(listener: CommonMessageListener) = listeners.remove(listener)

    override fun pushMessageType(): PushMessageType = PushMessageType.kPushMessageTypeHhCommonMsgReq

    override fun msgClass(): Class<CommonMsgReq> = CommonMsgReq::class.java

    override fun msgType(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    override fun onMessage(wire: Wire, msg: CommonMsgReq) {
        // An absent recommond_type takes the proto default and matches only listeners set to that
        // value.
        val type = Wire.get(msg.recommond_type, CommonMsgReq.DEFAULT_RECOMMOND_TYPE)
        // An absent recommond_msg is delivered as an empty string; listeners of other types are
        // skipped.
        listeners.filter { it.matchMsgType == type }.forEach { it.onPushMessage(Wire.get(msg.recommond_msg, "")) }
    }
}
