/*
 * Wraps either a Kotlin lambda or a Callable, so call() runs whichever one the constructor stored
 * and returns its result.
 */
package task

import log.TaskLogger
import java.util.concurrent.Callable

/**
 * 包装有返回值的函数任务或 Callable，二者只能设置其一
 */
class JobCallable<T> {
    private val task: (() -> T)?
    private val callable: Callable<T>?

    constructor(job: () -> T) {
        this.task = job
        this.callable = null
    }

    constructor(job: Callable<T>) {
        this.callable = job
        this.task = null
    }

    fun call(): T? =
        when {
            // Each constructor sets exactly one of task and callable and nulls the other.
            callable == null && task != null -> task.invoke()
            callable != null && task == null -> callable.call()
            else -> {
                // Logs the problem and returns null instead of throwing.
                TaskLogger.error("you must set job or task on Call.")
                null
            }
        }
}
