/*
 * Creates a new empty thread-safe set of upload listeners each time the object is invoked as a
 * function.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 声音片段分片上传的监听回调
 */
object AudioUploadListenersFactory : () -> MutableSet<AudioRecordUploadListener> by {
    /**
     * The set is built per call, so sets from separate calls share no listeners.
     */
    Collections.newSetFromMap(ConcurrentHashMap<AudioRecordUploadListener, Boolean>())
}
