/*
 * Stand-in for the speech SDK's synthesizer engine (no registry serves it): hands each text to
 * Android's TextToSpeech, holding texts back until that engine is ready, and reports each
 * utterance to the listener given with it: start, audio as progress, finish, error, and cancel
 * when stopped. An utterance reports nothing after its finish, error or cancel.
 */
package com.didi.speechsynthesizer

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import com.didi.speechsynthesizer.publicutility.SpeechError
import java.util.concurrent.ConcurrentHashMap

class SpeechSynthesizer(context: Context) {

    private val listeners = ConcurrentHashMap<String, SpeechSynthesizerListener>()
    private val waiting = ArrayList<Pair<String, String>>()
    /** The engine's init status; null while it is starting. */
    private var initStatus: Int? = null
    private val tts = TextToSpeech(context.applicationContext) { onInit(it) }

    init {
        tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(id: String) {
                listeners[id]?.onSpeechStart(this@SpeechSynthesizer)
            }

            override fun onAudioAvailable(id: String, audio: ByteArray) {
                listeners[id]?.onSpeechProgressChanged(this@SpeechSynthesizer, audio, audio.size)
            }

            override fun onDone(id: String) {
                listeners.remove(id)?.onSpeechFinish(this@SpeechSynthesizer)
            }

            @Deprecated("Deprecated in Java")
            override fun onError(id: String) = onError(id, TextToSpeech.ERROR)

            override fun onError(id: String, errorCode: Int) {
                listeners.remove(id)?.onError(this@SpeechSynthesizer, SpeechError(errorCode))
            }

            override fun onStop(id: String, interrupted: Boolean) {
                listeners.remove(id)?.onCancel(this@SpeechSynthesizer)
            }
        })
    }

    val isSpeaking: Boolean get() = listeners.isNotEmpty()

    fun isSpeaking(utteranceId: String) = listeners.containsKey(utteranceId)

    /** False when the engine failed to start or refuses the text. */
    @Synchronized
    fun speak(text: String, utteranceId: String, listener: SpeechSynthesizerListener): Boolean {
        listeners[utteranceId] = listener
        return when (initStatus) {
            null -> waiting.add(text to utteranceId)
            TextToSpeech.SUCCESS -> say(text, utteranceId)
            else -> {
                listeners.remove(utteranceId)
                false
            }
        }
    }

    private fun say(text: String, utteranceId: String): Boolean {
        if (tts.speak(text, TextToSpeech.QUEUE_ADD, null, utteranceId) == TextToSpeech.SUCCESS) return true
        listeners.remove(utteranceId)
        return false
    }

    @Synchronized
    private fun onInit(status: Int) {
        initStatus = status
        for ((text, id) in waiting) {
            if (status == TextToSpeech.SUCCESS) {
                say(text, id)
            } else {
                listeners.remove(id)?.onError(this, SpeechError(status))
            }
        }
        waiting.clear()
    }

    /** Stops speaking and reports every open utterance as cancelled. */
    @Synchronized
    fun cancel() {
        waiting.clear()
        tts.stop()
        for (id in listeners.keys.toList()) listeners.remove(id)?.onCancel(this)
    }
}
