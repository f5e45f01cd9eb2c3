/*
 * Runs tasks in order on one named thread, optionally routing task failures to exceptionHandler.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * A dispatcher with its own thread, named after it. A task's exception goes to exceptionHandler
 * when one is set, and the tasks behind it still run. After stop, queued tasks still finish and new
 * ones are refused.
 */
class DLocationThreadDispatcher(name: String) : IThreadDispatcher {

    var exceptionHandler: ((Runnable, Throwable) -> Unit)? = null

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { Thread(it, name) }

    override fun execute(task: Runnable) = post(task)

    override fun post(task: Runnable) {
        executor.execute {
            try {
                task.run()
            } catch (e: Throwable) {
                // Without a handler the exception propagates out of the worker thread to its
                // uncaught-exception handler, which on Android by default ends the process.
                exceptionHandler?.invoke(task, e) ?: throw e
            }
        }
    }

    override fun stop() {
        // shutdown lets queued tasks finish; later posts throw RejectedExecutionException.
        executor.shutdown()
    }
}
