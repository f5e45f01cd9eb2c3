/*
 * Contract for a task worker: Runnables are handed in through execute or post, and stop ends the
 * worker.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

/**
 * A worker that runs the tasks handed to it one after another, in the order they came.
 */
interface IThreadDispatcher {
    fun execute(task: Runnable)

    fun post(task: Runnable)

    fun stop()
}
