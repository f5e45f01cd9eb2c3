/*
 * Wraps either a lambda or a Runnable, so run() invokes whichever one the constructor stored, like
 * JobCallable but without a result.
 */
package task

import log.TaskLogger

/**
 * 包装函数任务或 Runnable，二者只能设置其一
 */
class JobTask {
    private val task: (() -> Unit)?
    private val runnable: Runnable?

    constructor(job: () -> Unit) {
        this.task = job
        this.runnable = null
    }

    constructor(job: Runnable) {
        this.runnable = job
        this.task = null
    }

    fun run() {
        when {
            // Each constructor sets one field and nulls the other.
            runnable == null && task != null -> task.invoke()
            runnable != null && task == null -> runnable.run()
            else -> TaskLogger.error("you must set job or task.")

        }
    }
}
