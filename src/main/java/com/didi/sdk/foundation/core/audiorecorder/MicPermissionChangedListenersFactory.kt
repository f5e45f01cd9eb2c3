/*
 * Supplies a new concurrent set for microphone permission callbacks on every invocation.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * 录音权限变化的回调.
 */
object MicPermissionChangedListenersFactory : () -> MutableSet<MicPermissionCheckCallback> by {
    /**
     * Duplicates collapse by equals and hashCode, so registering the same callback twice keeps one
     * entry.
     */
    Collections.newSetFromMap(ConcurrentHashMap<MicPermissionCheckCallback, Boolean>())
}
