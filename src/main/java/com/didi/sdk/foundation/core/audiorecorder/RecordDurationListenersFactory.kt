/*
 * Produces a fresh concurrent set for recording duration listeners on each call.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

object RecordDurationListenersFactory : () -> MutableSet<AudioRecordDurationListener> by {
    /**
     * Calling the object twice gives two distinct sets, not one shared registry.
     */
    Collections.newSetFromMap(ConcurrentHashMap<AudioRecordDurationListener, Boolean>())
}
