/*
 * Supplies a RequestEnv as a function, calling getInstance() anew on each invoke.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.RequestEnv

internal object RequestEnvProvider : () -> RequestEnv {
    override fun invoke(): RequestEnv {
        return RequestEnv.getInstance()
    }
}
