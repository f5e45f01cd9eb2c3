/*
 * Stand-in for the maker's speech synthesizer front (not served by any registry): speaks each task
 * through the SpeechSynthesizer engine, under the task id, with a SpeechListener that hands the
 * engine's reports to the lifecycle callback and the caller's listener.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import com.didi.speechsynthesizer.SpeechSynthesizer
import support.PassPointState

internal class TextToSpeechSynthesizer(context: Context) {

    private val engine = SpeechSynthesizer(context)
    private var callback: PassPointState? = null

    val isSpeaking: Boolean get() = engine.isSpeaking

    fun setCallback(callback: PassPointState?) {
        this.callback = callback
    }

    fun speak(text: String, taskId: Int, listener: TtsPlayer.Listener): Boolean =
        engine.speak(text, taskId.toString(), SpeechListener(taskId, listener, callback))

    fun stop() = engine.cancel()

    /** 1 while the task waits or speaks, else 0. */
    fun getStatus(taskId: Int): Int = if (engine.isSpeaking(taskId.toString())) 1 else 0
}
