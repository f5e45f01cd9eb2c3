/*
 * Holds the executor tag and constants, plus extension helpers that wrap runnables, lambdas and
 * callables in Job or CallableJob and replace out-of-range numbers with a default.
 */
package com.didi.sdk.the_one_executors

import task.JobCallable as CallableJob
import task.JobTask as Job
import java.util.concurrent.Callable

const val TAG = "TheOneExecutors"

const val TYPE_CPU = 1
const val TYPE_IO = 2
const val TYPE_BACKUP = 3

/**
 * trace session add notification
 */
const val TRACE_SESSION_ADD = 1

/**
 * trace session start notification
 */
const val TRACE_SESSION_START = 2

/**
 * trace session end notification
 */
const val TRACE_SESSION_END = 3


fun Runnable.toJob() = Job(this)
fun (() -> Unit).toJob() = Job(this)
fun <T> (() -> T).toCall() =
    CallableJob(this)

fun <T> Callable<T>.toCall() = CallableJob(this)

/**
 * Only negative values are replaced: (-3).safeNumLargeThan0(4) returns 4, while 0 returns 0.
 */
fun Int.safeNumLargeThan0(default: Int) = selectInt({ it < 0 }, default)
fun Long.safeNumLargeThan0(default: Long) = selectLong({ it < 0 }, default)

/**
 * Returns default when pre holds for the receiver, otherwise the receiver unchanged.
 */
fun Long.selectLong(pre: (n: Long) -> Boolean, default: Long): Long {
    return if (pre(this)) {
        default
    } else {
        this
    }
}

fun Int.selectInt(pre: (n: Int) -> Boolean, default: Int): Int {
    return if (pre(this)) {
        default
    } else {
        this
    }
}
