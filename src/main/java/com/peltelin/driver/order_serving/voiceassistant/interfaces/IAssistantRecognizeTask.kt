/*
 * Adds a single recognize request, carrying timing, priority and an optional list, to the
 * IRecognizeTask lifecycle.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

interface IAssistantRecognizeTask : IRecognizeTask {
    fun recognize(timestamp: Long,
                  processId: String?,
                  priority: Int,
                  recognizeTime: Int,
                  robotId: Int,
                  recognitionList: MutableList<String>?)
}
