/*
 * Decides whether streaming TTS may play by checking whether a "normal" TTS task is registered or
 * PassPoint reports active. Starting a normal task records its id and stops TtsPlayer. Stream
 * start, append and finish all check that same condition under one lock. While it holds, a stream
 * start returns STREAM_PLAY_BLOCKED, an append drops the stream and a finish is ignored.
 * Completing a task clears the id only when it matches the current one.
 */
package com.didi.sdk.foundation.tts.engine

import eq.TtsLog
import eq.TtsStreamListener

object TtsPlaybackCoordinator {

    /**
     * Sentinel stored in normalTaskId when no normal task is registered.
     */
    private const val NO_NORMAL_TASK_ID = -1

    // Returned by startStreamTts when stream playback is blocked.
    const val STREAM_PLAY_BLOCKED = -2

    private val stateLock = Any()
    /**
     * Holds only the latest normal task id; a later onNormalTaskStart overwrites an earlier id
     * without waiting for its completion.
     */
    private var normalTaskId = NO_NORMAL_TASK_ID

    @JvmStatic
    fun isBlocked(): Boolean {
        synchronized(stateLock) {
            return hasActiveTask()
        }
    }

    @JvmStatic
    fun onNormalTaskStart(taskId: Int) {
        synchronized(stateLock) {
            normalTaskId = taskId
            // Stopping inside the lock means no startStreamTts can run between recording the id
            // and stopping playback.
            TtsPlayer.stop()
        }
        TtsLog.log("TtsPlaybackCoordinator normal task start: taskId=$taskId")
    }

    @JvmStatic
    fun onNormalTaskComplete(taskId: Int) {
        synchronized(stateLock) {
            // Example: start(5), start(7), complete(5) leaves 7 registered, so streams stay
            // blocked until complete(7).
            if (normalTaskId == taskId) {
                normalTaskId = NO_NORMAL_TASK_ID
            }
        }
        TtsLog.log("TtsPlaybackCoordinator normal task complete: taskId=$taskId")
    }

    fun startStreamTts(
        text: String?,
        isAppend: Boolean,
        sessionId: String?,
        uid: String?,
        listener: TtsStreamListener
    ): Int {
        synchronized(stateLock) {
            if (hasActiveTask()) {
                TtsLog.log(
                    "TtsPlaybackCoordinator block stream tts: normalTaskId=$normalTaskId"
                )
                return STREAM_PLAY_BLOCKED
            }
            return TtsPlayer.startStream(text, isAppend, sessionId, uid, listener)
        }
    }

    fun onStreamFinish(taskId: Int) {
        synchronized(stateLock) {
            if (hasActiveTask()) {
                TtsLog.log(
                    "TtsPlaybackCoordinator ignore stream finish: taskId=$taskId, normalTaskId=$normalTaskId"
                )
                return
            }
            TtsPlayer.finishStream(taskId)
        }
    }

    fun onStreamAppend(taskId: Int, text: String?) {
        synchronized(stateLock) {
            if (hasActiveTask()) {
                TtsLog.log(
                    "TtsPlaybackCoordinator block stream append: taskId=$taskId, normalTaskId=$normalTaskId"
                )
                // Unlike a blocked finish, which is only logged, a blocked append also discards
                // the stream by its task id.
                TtsPlayer.dropStream(taskId)
                return
            }
            TtsPlayer.appendStream(taskId, text)
        }
    }

    /**
     * Callers must hold stateLock.
     */
    private fun hasActiveTask(): Boolean = normalTaskId != NO_NORMAL_TASK_ID || PassPoint.isActive()
}
