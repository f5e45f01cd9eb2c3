/*
 * Offers a lazily built main-looper Handler plus IThreadDispatcher extensions: runDsl hands the
 * block to post inside a Runnable, while dsl runs it at once and returns the receiver for
 * chaining.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import android.os.Handler
import android.os.Looper

val mainThread: Handler by lazy {
    Handler(Looper.getMainLooper())
}

inline fun IThreadDispatcher.runDsl(crossinline block: IThreadDispatcher.() -> Unit) {
    post(object : Runnable {
        override fun run() {
            block();
        }
    })
}

inline fun IThreadDispatcher.dsl(crossinline block: IThreadDispatcher.() -> Unit): IThreadDispatcher {
    block();
    return this;
}
