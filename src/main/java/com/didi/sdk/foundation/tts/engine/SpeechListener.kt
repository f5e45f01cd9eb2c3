/*
 * Forwards one task's synthesizer events, tagged with its id, to an optional lifecycle callback
 * and an optional TtsPlayer.Listener. Start, progress, finish, error and cancel are passed on,
 * while pause, resume, new data, start working and synthesis finish are ignored. The player
 * listener hears only finish and error.
 */
package com.didi.sdk.foundation.tts.engine

import com.didi.speechsynthesizer.SpeechSynthesizer
import com.didi.speechsynthesizer.SpeechSynthesizerListener
import com.didi.speechsynthesizer.publicutility.SpeechError
import support.PassPointState
import support.TtsLogger

/**
 * 语音回调
 */
internal class SpeechListener(
    private val mId: Int,
    private val mListener: TtsPlayer.Listener?,
    private var mTaskLifecycleCallback: PassPointState?
) : SpeechSynthesizerListener {

    override fun onSpeechProgressChanged(
        speechSynthesizer: SpeechSynthesizer,
        bytes: ByteArray,
        len: Int
    ) {
        // Progress, with the raw audio bytes and their length, goes to the lifecycle callback
        // alone.
        mTaskLifecycleCallback?.onProgress(mId, bytes, len)
    }

    override fun onSpeechPause(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onSpeechFinish(speechSynthesizer: SpeechSynthesizer) {
        // Here and in onError and onCancel, the lifecycle callback is told before the player
        // listener.
        mTaskLifecycleCallback?.onFinish(mId)
        mListener?.onFinish(mId)
    }

    override fun onSpeechStart(speechSynthesizer: SpeechSynthesizer) {
        mTaskLifecycleCallback?.onStart(mId)
    }

    override fun onSpeechResume(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onNewDataArrive(
        speechSynthesizer: SpeechSynthesizer,
        bytes: ByteArray,
        b: Boolean
    ) {
    }

    override fun onStartWorking(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onSynthesizeFinish(speechSynthesizer: SpeechSynthesizer) {
    }

    override fun onError(speechSynthesizer: SpeechSynthesizer, speechError: SpeechError) {
        // The error is logged with the task id before either callback runs.
        TtsLogger.log("DSpeechSynthesizer->onError: $mId~ $speechError")
        mTaskLifecycleCallback?.onError(mId)
        mListener?.onError(mId)
    }

    override fun onCancel(speechSynthesizer: SpeechSynthesizer) {
        // The lifecycle callback can tell a cancel apart from a finish, but the player listener
        // cannot.
        mTaskLifecycleCallback?.onCancel(mId)
        //Cancel means Finish
        mListener?.onFinish(mId)
    }
}
