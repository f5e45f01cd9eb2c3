/*
 * Stand-in for the maker's voice-playing service (an audio engine; no registry serves it). It
 * keeps each voice it is given, with its priority, listener, message id and extra info, under a
 * new task id until the task is cancelled; nothing is sounded.
 */
package com.didi.sdk.business.api

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

interface VoicePlayApi {
    /** Marks an int that is a play priority. */
    annotation class Priority

    interface PlayListener
}

class TtsService private constructor() {

    class Voice(
        val data: ByteArray,
        val priority: Int,
        val listener: VoicePlayApi.PlayListener,
        val msgId: String,
        val extInfo: String?
    )

    private val ids = AtomicInteger()
    val voices: MutableMap<Int, Voice> = ConcurrentHashMap()

    fun playVoice(
        voiceData: ByteArray,
        @VoicePlayApi.Priority priority: Int,
        listener: VoicePlayApi.PlayListener,
        msgId: String,
        extInfo: String?
    ): Int {
        val taskId = ids.incrementAndGet()
        voices[taskId] = Voice(voiceData, priority, listener, msgId, extInfo)
        return taskId
    }

    fun cancelVoice(taskId: Int) {
        voices.remove(taskId)
    }

    companion object {
        private val INSTANCE = TtsService()

        @JvmStatic
        fun getInstance(): TtsService = INSTANCE
    }
}
