/*
 * Creates a new concurrent set of recording state listeners on each invocation.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 录音状态发变化的回调.
 */
object RecordStateListenersFactory : () -> MutableSet<AudioRecordStateListener> by {
    /**
     * Iterating while other threads modify the set does not throw ConcurrentModificationException.
     */
    Collections.newSetFromMap(ConcurrentHashMap<AudioRecordStateListener, Boolean>())
}
