/*
 * Decodes CommonMsgReq push payloads and fans each one out to the registered PushListener
 * instances whose matchMsgType equals the message's recommond_type. Listeners come from two
 * sources that share the single set _listeners. Some are loaded through ServiceLocator from init,
 * and others are added or removed at runtime. Every change to that set holds the instance lock,
 * and dispatch copies out the matches under that lock so the callbacks run without it.
 */
package com.didi.sdk.foundation.push.didi.listener

import commonpush.PushListener
import com.didi.sdk.business.api.SdkLogger
import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import com.squareup.wire.Wire
import spi.ServiceLocator

internal class CommonDiPushListenerInner :
    AbsNormalDiPushListener<CommonMsgReq>() {

    companion object {
        private const val TAG = "CommonPushMsgReceiver"
    }

    /**
     * 已注册的CommonPush监听，包括静态注册与动态注册的监听
     */
    private val _listeners: MutableSet<PushListener> = mutableSetOf()

    /**
     * 动态添加CommonPush监听
     */
    @Synchronized
    fun addListener(listener: PushListener) {
        SdkLogger.logger().info(TAG, "添加CommonDiPush监听（动态注册）：${listener.javaClass.name}")
        // Being a set, a listener equal to one already present is not added again, so it is
        // notified once per message.
        _listeners.add(listener)
    }

    @Synchronized
    fun addListeners(listeners: Iterable<PushListener>) {
        // Each item goes through addListener and is logged; JVM monitors are reentrant, so the
        // nested call on the same lock does not block.
        listeners.forEach { addListener(it) }
    }

    /**
     * 静态添加CommonPush监听
     */
    @Synchronized
    private fun addStaticListener(listener: PushListener) {
        SdkLogger.logger().info(TAG, "添加CommonDiPush监听（静态注册）：${listener.javaClass.name}")
        _listeners.add(listener)
    }

    @Synchronized
    private fun addStaticListeners(listeners: Iterable<PushListener>) {
        listeners.forEach { addStaticListener(it) }
    }

    /**
     * 移除CommonPush监听
     */
    @Synchronized
    fun removeListener(listener: PushListener) {
        SdkLogger.logger().info(TAG, "移除CommonDiPush监听（动态注册）：${listener.javaClass.name}")
        // Removing a listener that is not in the set changes nothing beyond the log line.
        _listeners.remove(listener)
    }


    override fun pushMessageType(): PushMessageType =
        PushMessageType.kPushMessageTypeCommonMsgReq

    override fun msgClass(): Class<CommonMsgReq> =
        CommonMsgReq::class.java


    override fun msgType(): MsgType =
        MsgType.kMsgTypeAppPushMessageReq

    override fun onMessage(
        wire: Wire,
        msg: CommonMsgReq
    ) {
        // Wire.get substitutes DEFAULT_RECOMMOND_TYPE for an unset recommond_type and an empty
        // string for an unset recommond_msg.
        Wire.get(msg.recommond_type, CommonMsgReq.DEFAULT_RECOMMOND_TYPE)?.let {
            dispatchMessage(it, Wire.get(msg.recommond_msg, ""))
        }
    }

    private fun dispatchMessage(
        msgType: Int,
        msgContent: String?
    ) {
        // Matches are copied into a new list, under the lock the adders hold, before the callbacks
        // run over it.
        val matchedListeners = synchronized(this) { _listeners.filter { it.matchMsgType == msgType } }
        if (matchedListeners.isNotEmpty()) {
            SpiDepsApi.logInfo(TAG, "common push msg: $msgType $msgContent")
            // Example: with listeners matching types 5 and 7 and a message of type 5, only the
            // first is called, with the recommond_msg string.
            matchedListeners.forEach { listener -> listener.onPushMessage(msgContent) }
        } else {
            // An unmatched message is only logged and then dropped.
            SpiDepsApi.logError(TAG, "No listener was found for common msg: $msgType")
        }
    }

    init {
        // 加载通过SPI静态注册的监听
        Schedulers.execute {
            // Listeners found here are added through the static path and are stored alongside
            // dynamic ones in the same set.
            val listeners = ServiceLocator.getInstance(PushListener::class.java)
            addStaticListeners(listeners)
        }
    }
}
