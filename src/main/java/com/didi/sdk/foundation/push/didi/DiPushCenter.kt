/*
 * Runs the app's long-link push as one singleton: it starts and stops the connection through
 * PushConnService as login state changes, sends protobuf messages through TPushManager, and
 * registers message receivers with PushRecvDataManager. initialize must run first, because it
 * creates connectionListener, subscribes to login events and registers the built-in and SPI-loaded
 * listeners and callbacks; destroy unsubscribes, removes them and stops the link. An SPI
 * PushHandler may wrap each receiver, and the wrappers map ties every original to its wrapper so
 * that removal reaches the object the manager actually holds. Connection state changes reach
 * PushConnectionCallback instances through notifyConnectionChanged.
 */
package com.didi.sdk.foundation.push.didi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.SdkLogger
import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.dpush.PushRecvDataManager
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.connection.PushConnService
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener
import com.didi.sdk.foundation.push.didi.listener.CommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.DmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhCommonDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.HhDmcDiPushListenerInner
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.BroadcastUtil
import com.didi.sdk.push.PushLog
import com.didi.sdk.tpush.IConnectionRspListener
import com.didi.sdk.tpush.contrl.TPushManager
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Message
import com.squareup.wire.Wire
import expose.Exposed
import java.math.BigInteger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import pushlistener.CommonMessageListener
import pushlistener.DmcMessageListener
import pushlistener.PushConnectionCallback
import spi.SpiLoader
import spiannotation.SpiService

/**
 * Implements the login listener so that logging in starts the link and logging out stops and
 * releases it.
 */
object DiPushCenter : LoginApi.LoginStateListener {

    private const val TAG = "PushCenter -> "

    /**
     * The built-in receivers are created lazily once, so the same instances are added, removed and
     * fed with common or DMC message listeners.
     */
    private val commonPushListener: CommonDiPushListenerInner by lazy { CommonDiPushListenerInner() }
    private val commonPushListenerHh: HhCommonDiPushListenerInner by lazy {
        HhCommonDiPushListenerInner()
    }
    private val dmcPushListener: DmcDiPushListenerInner by lazy { DmcDiPushListenerInner() }
    private val dmcPushListenerHh: HhDmcDiPushListenerInner by lazy { HhDmcDiPushListenerInner() }

    /**
     * A copy-on-write set ignores a duplicate callback and lets callbacks add or remove themselves
     * while notifyConnectionChanged iterates.
     */
    private val onStartPushListeners = CopyOnWriteArraySet<PushConnectionCallback>()

    /**
     * Null until initialize runs, and it only ever holds the application context;
     * addConnectionListener and removeConnectionListener skip a null value.
     */
    @SuppressLint("StaticFieldLeak")
    private var connectionListener: PushConnStateListener? = null

    /**
     * Loaded once when the object is first touched; when it is null, receivers are registered
     * unwrapped and wrappers stays empty.
     */
    private val PUSH_HANDLER: PushHandler? = SpiLoader.load(PushHandler::class.java).get()

    /**
     * Maps each original receiver to the wrapper PUSH_HANDLER returned for it, and has entries
     * only for wrapped receivers.
     */
    private val wrappers = ConcurrentHashMap<AbsPushRcvDataListener, AbsPushRcvDataListener>()

    /**
     * 初始化 PushSDK
     */
    fun initialize(context: Context) {
        connectionListener = PushConnStateListener(context.applicationContext)
        SpiDepsApi.addLoginListener(this)
        PushLog.setLevel(if (SpiDepsApi.isDebug()) 3 else 8)

        addAllListeners()
    }

    fun destroy() {
        SpiDepsApi.removeLoginListener(this)

        removeAllListeners()

        stopConnection()
    }

    /**
     * 系统登录状态回调
     */
    override fun onLoginStateChanged(isLogin: Boolean) {
        // Logout runs the same stop-then-release sequence as resetPush.
        if (isLogin) {
            startPushOnline()
        } else {
            stopConnection()
            releaseConnection()
        }
    }

    // Public Api
    // region Public

    /**
     * 通过长链发送消息
     */
    @Exposed
    @JvmStatic
    fun sendBinaryMsg(type: Int, msg: BinaryMsg): BigInteger {
        // sendRequest fills this 8-byte buffer; toPacketId converts it and the signum 1 reads it
        // as unsigned, so the returned id is never negative.
        val packetId = ByteArray(8)
        // Fills location only when the message has no city or the default one; if getCityId is
        // negative, the original message is sent unchanged.
        if (msg.city_id == null || BinaryMsg.DEFAULT_CITY_ID == msg.city_id) {
            val cityId = SpiDepsApi.getCityId()
            if (cityId >= 0) {
                // Example: city_id null and getCityId returns 5 gives city_id 5 and
                // location_cityid "5", while the builder copies every other field from msg.
                val filledMsg = BinaryMsg.Builder(msg).city_id(cityId.toLong())
                        .location_country(SpiDepsApi.getCountry())
                        .location_cityid(cityId.toString() + "")
                        .build()
                TPushManager.getInstance().sendRequest(type, filledMsg.toByteArray(), packetId)
                return BigInteger(1, SpiDepsApi.toPacketId(packetId))
            }
        }
        TPushManager.getInstance().sendRequest(type, msg.toByteArray(), packetId)
        return BigInteger(1, SpiDepsApi.toPacketId(packetId))
    }

    @Exposed
    @JvmStatic
    fun sendRawBytes(msgType: Int, bytes: ByteArray?): BigInteger? {

        var bytes = bytes
        // Unlike sendBinaryMsg, this overwrites the city whenever a non-negative city id is known,
        // even if the bytes already carry one.
        val cityId = SpiDepsApi.getCityId()
        if (cityId >= 0) {
            var msg: BinaryMsg? = null
            // If parsing fails, the exception is swallowed, msg stays null and the bytes are sent
            // exactly as passed.
            try {
                msg = Wire().parseFrom(bytes, BinaryMsg::class.java)
            } catch (e: Exception) {

            }

            if (msg != null) {
                // The rebuilt message keeps only type and payload from the parsed one, and any
                // other field is not carried over.
                val newMsg = BinaryMsg.Builder().type(msg.type)
                        .payload(msg.payload)
                        .city_id(cityId.toLong())
                        .location_country(SpiDepsApi.getCountry())
                        .location_cityid(cityId.toString() + "")
                        .build()

                bytes = newMsg.toByteArray()
            }
        }
        val packetId = ByteArray(8)
        TPushManager.getInstance().sendRequest(msgType, bytes, packetId)
        return BigInteger(1, SpiDepsApi.toPacketId(packetId))
    }

    @Exposed
    @JvmStatic
    fun sendMessage(type: Int, msg: Message): BigInteger {
        // BinaryMsg goes through sendBinaryMsg to get the city fill, and any other message is
        // serialized and sent as it is.
        if (msg is BinaryMsg) {
            return sendBinaryMsg(type, msg)
        } else {
            val packetId = ByteArray(8)
            TPushManager.getInstance().sendRequest(type, msg.toByteArray(), packetId)
            return BigInteger(1, SpiDepsApi.toPacketId(packetId))
        }
    }

    @Exposed
    @JvmStatic
    fun sendMessageType(type: MsgType, msg: Message): BigInteger {
        return sendMessage(type.value, msg)
    }

    /**
     * Wi长链是否已连接
     */
    fun isConnected(): Boolean =
        TPushManager.getInstance().isConnected()

    /**
     * 恢复长链连接
     */
    fun resumeConnection() {
        PushConnService.resume()
    }

    /**
     * 暂停长链
     */
    fun suspendConnection() {
        PushConnService.pause()
    }

    fun stopConnection() {
        PushConnService.stop()
    }

    fun startPushOnline() {
        startPush(false)
    }

    /**
     * 释放长链资源的
     */
    fun releaseConnection() {
        PushConnService.release()
    }

    /**
     * 开启长链，失败时以 false 重试一次
     */
    fun startPush(isOffline: Boolean = false) {
        // Nothing starts while logged out, so the link is only brought up for a logged-in user.
        if (!SpiDepsApi.isLogin()) {
            SpiDepsApi.log(TAG, " startPush cancelled. (logout)")
            return
        }

        val isConnected = isConnected()
        SpiDepsApi.log(TAG, " startPush. connected = $isConnected")

        // When already connected, the call only logs; otherwise a failing start is retried once
        // with isOffline false.
        if (!isConnected) {
            runCatching {
                PushConnService.start(isOffline)
            }.onFailure {
                runCatching {
                    // A failure of this retry is discarded, so startPush never throws from
                    // PushConnService.start.
                    PushConnService.start(false)
                }
            }

        }
    }

    /**
     * The link is up: the connection callbacks hear that push is online.
     */
    fun onConnected() = notifyConnectionChanged(false)

    /**
     * Stops the link and releases its resources, as on logout (the token expired).
     */
    fun resetPush() {
        stopConnection()
        releaseConnection()
    }

    /**
     * 添加长链连接状态回调
     */
    fun addConnectionListener(listener: IConnectionRspListener?) {
        if (listener != null) {
            TPushManager.getInstance().addConnectionListener(listener)
        }
    }

    /**
     * 移除长链连接状态回调
     */
    fun removeConnectionListener(listener: IConnectionRspListener?) {
        if (listener != null) {
            TPushManager.getInstance().removeConnectionListener(listener)
        }
    }

    /**
     * 统一注册内置监听、通过SPI配置的Push监听及链接回调
     */
    @Suppress("unchecked_cast")
    private fun addAllListeners() {
        addListenerInternal(commonPushListener)
        addListenerInternal(commonPushListenerHh)
        addListenerInternal(dmcPushListener)
        addListenerInternal(dmcPushListenerHh)


        // A DiPushListener found through SPI is registered only if it also extends
        // AbsPushRcvDataListener; the rest are skipped.
        val diPushListeners = SpiLoader.load(DiPushListener::class.java)
        for (listener in diPushListeners) {
            run {
                if (listener is AbsPushRcvDataListener) {
                    SdkLogger.getLogger().info(TAG, "添加DiPush监听（静态注册）：${listener.javaClass.name}")
                    addListenerInternal(listener)
                }
            }
        }

        // A second SPI source; these are registered directly, without the DiPushListener type
        // check.
        val spiPushListeners = SpiLoader.load(AbsPushRcvDataListener::class.java)
        for (listener in spiPushListeners) {
            run {
                addListenerInternal(listener)
            }
        }

        // Links connectionListener, created in initialize, to TPushManager's connection events.
        addConnectionListener(connectionListener)

        // 添加链接回调
        val callbacks = SpiLoader.load(PushConnectionCallback::class.java)
        for (callback in callbacks) {
            run {
                addCallback(callback)
            }
        }
    }

    /**
     * 统一移除内置监听、通过SPI配置的Push监听及链接回调
     */
    @Suppress("unchecked_cast")
    private fun removeAllListeners() {
        removeListenerInternal(commonPushListener)
        removeListenerInternal(commonPushListenerHh)
        removeListenerInternal(dmcPushListener)
        removeListenerInternal(dmcPushListenerHh)


        // Removal reloads the SPI lists and matches by equality against wrappers and the manager,
        // so a receiver is unregistered only if this load yields an equal object.
        val diPushListeners = SpiLoader.load(DiPushListener::class.java)
        for (listener in diPushListeners) {
            run {
                if (listener is AbsPushRcvDataListener) {
                    SdkLogger.getLogger().info(TAG, "移除DiPush监听（静态注册）：${listener.javaClass.name}")
                    removeListenerInternal(listener)
                }
            }
        }

        val spiPushListeners = SpiLoader.load(AbsPushRcvDataListener::class.java)
        for (listener in spiPushListeners) {
            run {
                removeListenerInternal(listener)
            }
        }

        removeConnectionListener(connectionListener)

        // 移除链接回调
        val callbacks = SpiLoader.load(PushConnectionCallback::class.java)
        for (callback in callbacks) {
            run {
                removeCallback(callback)
            }
        }
    }

    /**
     * 添加动态监听的Push消息
     */
    fun addListener(listener: AbsPushRcvDataListener?) {

        // Only the log is skipped for null; addListenerInternal ignores null as well.
        if (listener != null) {
            SdkLogger.getLogger().info(TAG, "添加DiPush监听（动态注册）：${listener.javaClass.name}")
        }
        addListenerInternal(listener)
    }

    /**
     * 移除动态监听的Push消息
     */
    fun removeListener(listener: AbsPushRcvDataListener?) {

        if (listener != null) {
            SdkLogger.getLogger().info(TAG, "移除DiPush监听（动态注册）：${listener.javaClass.name}")
        }
        removeListenerInternal(listener)
    }

    private fun addListenerInternal(listener: AbsPushRcvDataListener?) {
        if (listener != null) {
            val manager = PushRecvDataManager.getInstance()
            // When PUSH_HANDLER is present, the manager holds the wrapper it returns, not the
            // listener passed in; the wrapper is kept so that removal finds it.
            manager.addListener(PUSH_HANDLER?.wrapListener(listener)?.also { wrappers[listener] = it } ?: listener)
        }
    }

    private fun removeListenerInternal(listener: AbsPushRcvDataListener?) {
        if (listener != null) {
            // Takes the wrapper out of the map first, so the manager is asked to remove the object
            // it was given in addListenerInternal.
            val wrapper = wrappers.remove(listener)
            PushRecvDataManager.getInstance().removeListener(wrapper ?: listener)
            // PUSH_HANDLER hears about removal only for receivers it wrapped, and gets the
            // original, not the wrapper.
            if (wrapper != null) PUSH_HANDLER?.onListenerRemoved(listener)
        }
    }

    /**
     * 注册系统消息监听
     */
    fun addCommonMessageListener(listener: CommonMessageListener?) {
        if (listener != null) {
            // Each common listener goes to both built-in common receivers, so both message paths
            // reach it; removal mirrors this.
            commonPushListener.addListener(listener)
            commonPushListenerHh.registerListener(listener)
        }
    }

    /**
     * 移除系统消息监听
     */
    fun removeCommonMessageListener(listener: CommonMessageListener?) {
        if (listener != null) {
            commonPushListener.removeListener(listener)
            commonPushListenerHh.unregisterListener(listener)
        }
    }


    /**
     * 注册DMC消息监听
     */
    fun addDmcMessageListener(listener: DmcMessageListener<*>?) {
        if (listener != null) {
            // Each DMC listener likewise goes to both built-in DMC receivers.
            dmcPushListener.addListener(listener)
            dmcPushListenerHh.registerListener(listener)
        }
    }

    /**
     * 移除DMC消息监听
     */
    fun removeDmcMessageListener(listener: DmcMessageListener<*>?) {
        if (listener != null) {
            dmcPushListener.removeListener(listener)
            dmcPushListenerHh.unregisterListener(listener)
        }
    }

    /**
     * 注册长链连接上线广播
     */
    fun registerOnlineReceiver(receiver: BroadcastReceiver?) = receiver?.let {
        // Returns null without registering when receiver is null.
        BroadcastUtil.registerReceiver(it, "action_link_state_online")
    }

    /**
     * 注册长链连接下线广播
     */
    fun registerOfflineReceiver(receiver: BroadcastReceiver?) = receiver?.let {
        BroadcastUtil.registerReceiver(it, "action_link_state_offline")
    }

    /**
     * Gives the set's add result, or Unit for null, so the result type is not Boolean.
     */
    fun addCallback(callback: PushConnectionCallback?) = callback?.let { onStartPushListeners.add(it) } ?: Unit

    fun removeCallback(callback: PushConnectionCallback?) = callback?.let { onStartPushListeners.remove(it) } ?: Unit

    /**
     * 通知Push服务变化
     */
    fun notifyConnectionChanged(isOffline: Boolean) {
        // Callbacks run on the caller's thread in set order, and a throwing callback stops the
        // ones after it.
        onStartPushListeners.forEach {
            it.onStateChanged(isOffline)
        }
    }

    // endregion

    /**
     * 通过SPI加载的Push监听处理器
     */
    @SpiService
    interface PushHandler {
        /**
         * The returned object is the one PushRecvDataManager holds and the one later removed in
         * removeListenerInternal.
         */
        fun wrapListener(listener: AbsPushRcvDataListener): AbsPushRcvDataListener

        /**
         * Called after the wrapper is unregistered, and only for receivers this handler wrapped.
         */
        fun onListenerRemoved(listener: AbsPushRcvDataListener)
    }
}
