/*
 * Stand-in for the maker's scheduler object (no registry serves it): real executors for I/O,
 * computation, one ordered background thread and delayed work, and a handler on the main
 * looper. The tree's Schedulers.kt holds extension functions over this object.
 */
package com.didi.sdk.tools.utils

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object Schedulers {

    private fun factory(name: String) = object : ThreadFactory {
        private val count = AtomicInteger()
        override fun newThread(r: Runnable) = Thread(r, "$name-${count.incrementAndGet()}").apply { isDaemon = true }
    }

    private val io: ExecutorService by lazy { Executors.newCachedThreadPool(factory("io")) }
    private val computation: ExecutorService by lazy {
        Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors().coerceAtLeast(2), factory("computation"))
    }
    private val single: ExecutorService by lazy { Executors.newSingleThreadExecutor(factory("single")) }
    private val scheduled: ScheduledExecutorService by lazy { Executors.newScheduledThreadPool(2, factory("scheduled")) }
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic fun io(): ExecutorService = io
    @JvmStatic fun computation(): ExecutorService = computation
    @JvmStatic fun single(): ExecutorService = single
    @JvmStatic fun scheduled(): ScheduledExecutorService = scheduled
    @JvmStatic fun mainHandler(): Handler = mainHandler

    /** Runs the task on the single ordered background thread. */
    @JvmStatic
    fun execute(task: Runnable) = single.execute(task)

    @JvmStatic
    fun runAsync(task: Runnable) = io.execute(task)

    @JvmStatic
    fun schedule(task: Runnable) = io.execute(task)

    @JvmStatic
    fun lightPool(task: Runnable) = computation.execute(task)

    @JvmStatic
    fun removeCallbacks(task: Runnable) = mainHandler.removeCallbacks(task)

    @JvmStatic
    fun schedulePeriodically(task: Runnable, initialDelayMillis: Long, periodMillis: Long): ScheduledFuture<*> =
        scheduled.scheduleAtFixedRate(task, initialDelayMillis, periodMillis, TimeUnit.MILLISECONDS)
}
