/*
 * Defines two process-wide dispatchers, each created through the registry on first access, which
 * send any exception raised on them to the error log.
 */
package com.didichuxing.bigdata.dp.locsdk.common.utils

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

val logWorkThreadDispatcher: IThreadDispatcher by lazy {
    DLocationThreadDispatcherManager.getOrCreate<DLocationThreadDispatcher>("Log").also {
        it.exceptionHandler = handler@{ _, e ->
            LogHelper.logError(e)
        }
    }
}

val ordinaryWorkThreadDispatcher: IThreadDispatcher by lazy {
    DLocationThreadDispatcherManager.getOrCreate<DLocationThreadDispatcher>("Ordinary").also {
        it.exceptionHandler = handler@{ _, e ->
            LogHelper.logError(e)
        }
    }
}
