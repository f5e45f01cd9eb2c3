/*
 * Keeps every VDR fusion call on one named single-thread dispatcher, fetched from the shared
 * manager by name on each call.
 */
package com.didi.flp.v3

import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcher
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager
import com.didichuxing.bigdata.dp.locsdk.common.utils.IThreadDispatcher

/**
 * The VDR fusion's dispatcher, registered under "VDR": every native call of the fusion (start,
 * stop, sensor samples, tasks) runs on it, in order.
 */
fun vdrThreadDispatcher(): IThreadDispatcher =
    DLocationThreadDispatcherManager.getOrCreate<DLocationThreadDispatcher>("VDR")

/**
 * Alias; delegates to vdrThreadDispatcher.
 */
fun dispatcher(): IThreadDispatcher = vdrThreadDispatcher()
