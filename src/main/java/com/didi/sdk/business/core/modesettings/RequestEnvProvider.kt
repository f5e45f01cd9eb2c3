/*
 * Supplies RequestEnvironment as a no-argument function, fetching it through getInstance on every
 * invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.RequestEnvironment

internal object RequestEnvProvider : () -> RequestEnvironment {
    override fun invoke(): RequestEnvironment = RequestEnvironment.getInstance()
}
