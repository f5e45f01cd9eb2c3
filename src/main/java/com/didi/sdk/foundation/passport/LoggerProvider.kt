/*
 * Supplies an SdkLogger as a function, calling getInstance() anew on each invoke.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.SdkLogger

internal object LoggerProvider : () -> SdkLogger {
    override fun invoke(): SdkLogger {
        return SdkLogger.getInstance()
    }
}
