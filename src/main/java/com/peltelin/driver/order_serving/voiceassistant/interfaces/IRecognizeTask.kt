/*
 * Task lifecycle: init returns a task, callbacks switch on or off, and release ends it.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

interface IRecognizeTask {
    fun init(): IRecognizeTask

    fun setNeedCallback(needCallback: Boolean)

    fun release()
}
