/*
 * Each call yields a new empty thread-safe set of recording error listeners.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 声音记录失败时的回调.
 */
object RecordErrorListenersFactory : () -> MutableSet<AudioRecordErrorListener> by {
    /**
     * Membership follows the listener's equals and hashCode, and null elements throw
     * NullPointerException.
     */
    Collections.newSetFromMap(ConcurrentHashMap<AudioRecordErrorListener, Boolean>())
}
