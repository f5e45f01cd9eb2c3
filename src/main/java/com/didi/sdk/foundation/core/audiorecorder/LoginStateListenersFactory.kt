/*
 * Invoking the object runs the delegated lambda, which returns a fresh empty concurrent set for
 * login state listeners.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 登录相关的回调.
 */
object LoginStateListenersFactory : () -> MutableSet<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener> by {
    /**
     * The set is backed by ConcurrentHashMap keys, so add and remove work across threads,
     * iteration does not throw ConcurrentModificationException, and adding null throws
     * NullPointerException.
     */
    Collections.newSetFromMap(ConcurrentHashMap<AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener, Boolean>())
}
