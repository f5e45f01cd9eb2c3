package com.didi.sdk.foundation.msg_audio_player

import com.didi.sdk.business.api.RequestEnv
import com.didi.sdk.business.api.TtsService
import com.didi.sdk.business.api.VoicePlayApi

/**
 * the wrapper for the tts service and reqEnv
 *
 */
class SpiDepsApi {

    companion object {

        /**
         * Both services are resolved on first use rather than when the class loads, and then
         * reused for every later call.
         */
        private val sTtsService: TtsService by lazy {
            TtsService.getInstance()
        }
        private val sReqEnv: RequestEnv by lazy {
            RequestEnv.getInstance()
        }

        /**
         * play voice
         * @param voiceData the data of voice
         * @param priority the priority of the voice
         * @param listener the listener of playing voice
         * @param msgId the id of the message
         * @param extInfo extra info, may be null
         */
        @JvmStatic
        fun playVoice(voiceData: ByteArray, @VoicePlayApi.Priority priority: Int, listener: VoicePlayApi.PlayListener, msgId: String, extInfo: String?): Int {
            // The returned Int is passed through unchanged from TtsService.
            return sTtsService.playVoice(voiceData, priority, listener, msgId, extInfo)
        }

        @JvmStatic
        fun cancelVoice(taskId: Int) {
            TtsService.getInstance().cancelVoice(taskId)
        }

        @JvmStatic
        fun playVoiceQueued(voiceData: ByteArray, @VoicePlayApi.Priority priority: Int, listener: VoicePlayApi.PlayListener, msgId: String, extInfo: String?): Int {
            return sTtsService.playVoice(voiceData, priority, listener, msgId, extInfo)
        }

        @JvmStatic
        fun envInfo() = sReqEnv.getEnvInfo()
    }
}
