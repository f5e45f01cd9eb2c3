/*
 * Extension functions that hand a lambda, Runnable or Callable to one of the executors returned by
 * Schedulers (io, computation, single or scheduled), or to its main-thread Handler. Each call
 * wraps a lambda in a new Runnable, so for executors the returned Future is the only handle for
 * cancelling the work. On the main thread, lambda posts use the lambda itself as the token, so
 * removeFromMain can find them later. Nullable Runnable and Callable receivers skip the call and
 * return null, except for scheduleCallable.
 */
package com.didi.sdk.tools.utils

import android.os.SystemClock
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/**
 * submit reports the outcome, or a thrown exception, through the returned Future, while the
 * execute variants below return Unit and give no such handle.
 */
fun (() -> Unit).submitOnIo(): Future<*> = Schedulers.io().submit(Runnable(this))

fun (() -> Unit).executeOnIo() = Schedulers.io().execute(Runnable(this))

fun (() -> Unit).submitOnComputation(): Future<*> = Schedulers.computation().submit(Runnable(this))

fun (() -> Unit).executeOnComputation() = Schedulers.computation().execute(Runnable(this))

fun (() -> Unit).submitOnSingle(): Future<*> = Schedulers.single().submit(Runnable(this))

fun (() -> Unit).executeOnSingle() = Schedulers.single().execute(Runnable(this))

/**
 * The null-safe call passes null straight on to schedule when the receiver is null; it does not
 * skip the call the way the Runnable variants below do.
 */
fun (() -> Unit)?.schedule(delayInMillis: Long) =
    Schedulers.scheduled().schedule(this?.let { Runnable(it) }, delayInMillis, TimeUnit.MILLISECONDS)

fun (() -> Unit)?.scheduleAtFixedRate(initialDelayInMillis: Long, periodInMillis: Long) =
    Schedulers.scheduled().scheduleAtFixedRate(this?.let { Runnable(it) }, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS)

/**
 * Here the period is measured from the end of one run to the start of the next, while
 * scheduleAtFixedRate measures it from start to start.
 */
fun (() -> Unit)?.scheduleWithFixedDelay(initialDelayInMillis: Long, periodInMillis: Long) =
    Schedulers.scheduled().scheduleWithFixedDelay(this?.let { Runnable(it) }, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS)

/**
 * A null delay counts as zero. The post is made with the function itself as its token, so
 * removeFromMain finds it. postAtTime returns false when the main Looper is quitting.
 */
@JvmOverloads
fun (() -> Unit).postToMainDelayed(delay: Long? = 0L): Boolean =
    Schedulers.mainHandler().postAtTime(Runnable(this), this, SystemClock.uptimeMillis() + (delay ?: 0L))

// Removes every pending post of this same function, by the token postToMainDelayed gave it.
@JvmOverloads
fun (() -> Unit).removeFromMain() = Schedulers.mainHandler().removeCallbacksAndMessages(this)

/**
 * Removing pending posts of this same function first keeps at most one queued, so a repeated call
 * restarts the delay instead of running twice.
 */
@JvmOverloads
fun (() -> Unit).postFunctionAsRunnableToMainDelayed(delay: Long? = 0L): Boolean {
    removeFromMain()
    return postToMainDelayed(delay)
}

/**
 * A null receiver submits nothing and returns null instead of a Future.
 */
fun Runnable?.submitRunnableOnIo() = this?.let { Schedulers.io().submit(it) }

fun <T> Callable<T>?.submitCallableOnIo() = this?.let { Schedulers.io().submit(it) }

fun Runnable?.executeRunnableOnIo() = this?.let { Schedulers.io().execute(it) }

fun Runnable?.submitRunnableOnComputation() = this?.let { Schedulers.computation().submit(it) }

fun <T> Callable<T>?.submitCallableOnComputation() = this?.let { Schedulers.computation().submit(it) }

fun Runnable?.executeRunnableOnComputation() = this?.let { Schedulers.computation().execute(it) }

fun Runnable?.submitRunnableOnSingle() = this?.let { Schedulers.single().submit(it) }

fun <T> Callable<T>?.submitCallableOnSingle() = this?.let { Schedulers.single().submit(it) }

fun Runnable?.executeRunnableOnSingle() = this?.let { Schedulers.single().execute(it) }

fun Runnable?.scheduleRunnable(delayInMillis: Long) =
    this?.let { Schedulers.scheduled().schedule(it, delayInMillis, TimeUnit.MILLISECONDS) }

/**
 * There is no let guard here, so a null receiver is handed to schedule as it is.
 */
fun <V> Callable<V>?.scheduleCallable(delayInMillis: Long) =
    Schedulers.scheduled().schedule(this, delayInMillis, TimeUnit.MILLISECONDS)

fun Runnable?.scheduleRunnableAtFixedRate(initialDelayInMillis: Long, periodInMillis: Long) =
    this?.let { Schedulers.scheduled().scheduleAtFixedRate(it, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS) }

fun Runnable?.scheduleRunnableWithFixedDelay(initialDelayInMillis: Long, periodInMillis: Long) =
    this?.let { Schedulers.scheduled().scheduleWithFixedDelay(it, initialDelayInMillis, periodInMillis, TimeUnit.MILLISECONDS) }

/**
 * The post has no token, so only removeFromMainHandler (or removeCallbacks) called on this same
 * Runnable instance can cancel it.
 */
@JvmOverloads
fun Runnable?.postRunnableDelayedToMainHandler(delay: Long? = 0L) =
    this?.let { Schedulers.mainHandler().postDelayed(it, delay ?: 0L) }

@JvmOverloads
fun Runnable?.removeFromMainHandler() = this?.let { Schedulers.mainHandler().removeCallbacks(it) }

/**
 * Removing this Runnable first leaves one pending run at most. For example, a call with 500
 * followed by a call with 300 made 100 ms later runs it once, about 400 ms after the first call.
 */
@JvmOverloads
fun Runnable?.postRunnableToMainDelayed(delay: Long? = 0L) =
    this?.let { Schedulers.mainHandler().removeCallbacks(it); Schedulers.mainHandler().postDelayed(it, delay ?: 0L) }
