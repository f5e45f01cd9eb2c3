/*
 * Decodes DMC push requests and fans each body out to the handlers listing its msg_type, parsed
 * per handler into the type that handler declares.
 */
package com.didi.sdk.foundation.push.didi.listener

import bh.MsgHandler
import ch.DmcMsg
import com.didi.sdk.foundation.protobuf.DmcMsgReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.google.gson.Gson
import com.squareup.wire.Wire
import dmcreceiver.DmcMsgReceiver
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.CopyOnWriteArraySet
import spi.SpiLoader

/**
 * Routes DMC pushes by msg_type to every handler whose target types hold it, with the JSON body
 * parsed into the handler's own message type (null when it does not parse). Handlers are the
 * receivers listed for SPI (META-INF/services/dmcreceiver.DmcMsgReceiver), loaded when this
 * listener is made, and those added later.
 */
internal open class DmcDiPushListenerInner(
    private val pushType: PushMessageType = PushMessageType.kPushMessageTypeDmcMsgReq,
    spiHandlers: Iterable<MsgHandler<*>> = SpiLoader.load(DmcMsgReceiver::class.java)
) : AbsNormalDiPushListener<DmcMsgReq>() {

    /**
     * Copy-on-write set: duplicates are dropped and delivery iterates a snapshot, so handlers may
     * be added or removed from other threads mid-delivery.
     */
    private val handlers = CopyOnWriteArraySet<MsgHandler<*>>(spiHandlers.toList())

    fun addListener(listener: MsgHandler<*>) = handlers.add(listener)

    fun removeListener(listener: MsgHandler<*>) = handlers.remove(listener)

    override fun pushMessageType(): PushMessageType = pushType

    override fun msgClass(): Class<DmcMsgReq> = DmcMsgReq::class.java

    override fun msgType(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    override fun onMessage(wire: Wire, msg: DmcMsgReq) {
        // An absent msg_type takes the proto default and is routed like any other type.
        val type = Wire.get(msg.msg_type, DmcMsgReq.DEFAULT_MSG_TYPE)
        // Each matching handler gets its own parse of the body, so handlers with different body
        // types can share one msg_type.
        handlers.filter { type in it.getTargetMsgTypes() }.forEach { deliver(it, type, msg.msg_body) }
    }

    @Suppress("UNCHECKED_CAST")
    private fun deliver(handler: MsgHandler<*>, type: Int, json: String?) {
        // Bad or null JSON gives a null body rather than an exception. A class implementing
        // MsgHandler<Foo> directly gets a Foo; one inheriting it through a superclass falls back
        // to Any, so Gson yields generic maps and lists.
        val body = runCatching { Gson().fromJson<Any?>(json, bodyType(handler)) }.getOrNull()
        (handler as MsgHandler<Any?>).onReceived(DmcMsg(type, body))
    }

    /** The T of the MsgHandler<T> (or of its sub-interface) that the handler's class implements. */
    private fun bodyType(handler: MsgHandler<*>): Type =
        handler.javaClass.genericInterfaces.filterIsInstance<ParameterizedType>()
            .firstOrNull { MsgHandler::class.java.isAssignableFrom(it.rawType as Class<*>) }
            ?.actualTypeArguments?.get(0) ?: Any::class.java
}
