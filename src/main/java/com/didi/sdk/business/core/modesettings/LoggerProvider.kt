/*
 * Supplies SdkLogger as a no-argument function, calling getInstance on each invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.SdkLogger

internal object LoggerProvider : () -> SdkLogger {
    override fun invoke(): SdkLogger = SdkLogger.getInstance()
}
