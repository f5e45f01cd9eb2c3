/*
 * Reuses the DMC routing with the HH message type and an SPI list keyed by MsgHandler.
 */
package com.didi.sdk.foundation.push.didi.listener

import bh.MsgHandler
import com.didi.sdk.foundation.protobuf.PushMessageType
import pushlistener.DmcMessageListener
import spi.SpiLoader

/**
 * The DMC pushes of the HH channel, routed as DmcDiPushListenerInner routes its own, to the
 * handlers listed for SPI in META-INF/services/bh.MsgHandler and those registered later.
 */
internal class HhDmcDiPushListenerInner : DmcDiPushListenerInner(
    PushMessageType.kPushMessageTypeHhDmcMsgReq, SpiLoader.load(MsgHandler::class.java)
) {
    /**
     * DmcMessageListener is a MsgHandler, so these join the same handler set as the SPI entries.
     */
    fun registerListener(listener: DmcMessageListener<*>) = addListener(listener)

    fun unregisterListener(listener: DmcMessageListener<*>) = removeListener(listener)
}
