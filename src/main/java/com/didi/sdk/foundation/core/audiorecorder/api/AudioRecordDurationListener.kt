/*
 * Callback through which a recorder reports a recording duration as an Int.
 */
package com.didi.sdk.foundation.core.audiorecorder.api

interface AudioRecordDurationListener {
    fun onRecordDuration(duration: Int)
}
