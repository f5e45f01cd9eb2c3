/*
 * Holds one lazily created TextToSpeechSynthesizer for the whole process. initialize stores the
 * application context, and the first speak builds the engine from it and reuses that engine
 * afterwards. initialize must run before speak, because reading the unset lateinit context throws.
 * A lifecycle callback set at any time reaches the engine at once, or when the engine is created.
 */
package com.didi.sdk.foundation.tts.engine

import android.content.Context
import support.PassPointState

internal object TtsPlayer {
    private var mLifecycleCallback: PassPointState? = null

    private var mSpeechEngine: TextToSpeechSynthesizer? = null
    private lateinit var mContext:Context

    fun isSpeaking(): Boolean {
        return mSpeechEngine?.isSpeaking == true
    }

    /**
     * Returns null if there is no engine yet or if stop throws.
     */
    fun stop() = runCatching {
        mSpeechEngine?.stop()
    }.getOrNull()

    @Synchronized
    fun initialize(context: Context) {
        mContext = context.applicationContext
    }

    fun getStatus(taskId: Int) = runCatching {
        mSpeechEngine?.getStatus(taskId)
    }.getOrNull()

    fun speak(text: String, taskId: Int, listener: Listener): Boolean {
        // The engine is built with the stored callback only on the first speak.
        val synthesizer = mSpeechEngine ?: TextToSpeechSynthesizer(mContext).apply {
            setCallback(mLifecycleCallback)
        }.also {
            mSpeechEngine = it
        }

        return synthesizer.speak(text,taskId,listener)
    }

    fun setLifecycleCallback(callback: PassPointState?) {
        mLifecycleCallback = callback
        mSpeechEngine?.setCallback(callback)
    }

    interface Listener {
        fun onStart(id: Int)
        fun onFinish(id: Int)
        fun onError(id: Int)
    }
}
