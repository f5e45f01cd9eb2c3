/*
 * Thin facade over speech recognition tasks: createTask builds a task around a callback and
 * initializes it before handing it out, and the other calls forward to whatever task the caller
 * holds, doing nothing when that task is null.
 */
package com.peltelin.driver.order_serving.voiceassistant

import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeCallback
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IAssistantRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IRecognizeTask
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import com.peltelin.driver.order_serving.voiceassistant.task.AssistantRecognizeTask

object VoiceAssistantHelper {

    const val TAG = "VoiceAssistantHelper -> "

    fun setNeedCallback(task: IRecognizeTask?, needCallback: Boolean) {
        task?.setNeedCallback(needCallback)
    }

    fun dispatchRecognition(
        task: IAssistantRecognizeTask?,
        timestamp: Long,
        processId: String?,
        priority: Int,
        recognizeTime: Int,
        robotId: Int,
        recognitionList: MutableList<String>?
    ) {
        // Arguments pass through unchanged and in the same order; with a null task the request is
        // silently dropped.
        task?.recognize(timestamp, processId, priority, recognizeTime, robotId, recognitionList)
    }

    fun voiceDataSource(): IVoiceDataSource? {
        // The result may be null, so callers must check it before use.
        return DefaultAudioSource.defaultSource()
    }

    fun createTask(callback: IAssistantRecognizeCallback): IAssistantRecognizeTask {
        return AssistantRecognizeTask(callback).init()
    }

    fun release(task: IRecognizeTask?) {
        task?.release()
    }
}
