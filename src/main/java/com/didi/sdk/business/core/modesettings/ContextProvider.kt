/*
 * Supplies BusinessEnvironment as a no-argument function, fetching it through getInstance on every
 * invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.BusinessEnvironment

internal object ContextProvider : () -> BusinessEnvironment {
    override fun invoke(): BusinessEnvironment = BusinessEnvironment.getInstance()
}
