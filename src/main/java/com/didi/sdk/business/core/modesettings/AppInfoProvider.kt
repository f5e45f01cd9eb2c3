/*
 * Supplies DebugConfigProvider as a no-argument function, fetching it through getInstance on every
 * invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.DebugConfigProvider

internal object AppInfoProvider : () -> DebugConfigProvider {
    override fun invoke(): DebugConfigProvider = DebugConfigProvider.getInstance()
}
