package com.peltelin.driver.app.third.audiorecorder

import com.didi.sdk.business.api.ToggleProvider
import com.didi.sdk.business.api.TrackerProvider
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import jalnovel.JalnoVelAudioMonitor

/**
 * 录音录音是否正常检测通用方法
 */
object VoiceCollectHelper {

    /**
     * Returns true only when recording is deferred, meaning the service is idle while jalnovel audio
     * is recording. Otherwise it returns false and starts nothing.
     */
    fun startRecordIfNeeded(type: String): Boolean {
        if (!isVoiceCheckEnabled()) return false
        if (!AudioRecordService.getInstance()
                .isRecording() && JalnoVelAudioMonitor.isRecording()
        ) {
            val log =
                "AudioRecordServingCacheManager -> serving not recording && jalnovel audio is recording, startRecord delay： ${type}，wait jalnovel audio finish, then start record"
            AudioRecorderInitHelper.printLog(log)
            // Reports 0 when recording is deferred and 1 once jalnovel audio finishes, just before
            // recording starts.
            reportVoiceCollectFinished(0)
            // Start recording once the jalnovel audio has finished
            JalnoVelAudioMonitor.doOnRecordFinished {
                val finishLog = "AudioRecordServingCacheManager -> jalnovel audio finished, ready start record"
                AudioRecorderInitHelper.printLog(finishLog)
                reportVoiceCollectFinished(1)
                AudioRecordServingCacheManager.startRecord(type)
            }
            return true
        }
        return false
    }

    private fun isVoiceCheckEnabled(): Boolean {
        return ToggleProvider.getInstance().getToggle("hhdriver_voice_collect_check_logic_control", false)
            .isAllow()
    }

    private fun reportVoiceCollectFinished(finished: Int) {
        val map = HashMap<String, Any>()
        map["voice_collect_finished"] = finished
        // Read when the report is sent, so each event records whether jalnovel audio was still
        // recording at that moment.
        map["voice_collect_status"] = if (JalnoVelAudioMonitor.isRecording()) 1 else 0
        TrackerProvider.getInstance()
            .trackEvent("tech_voice_collect_check", map)
    }
}
