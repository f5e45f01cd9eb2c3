/*
 * Supplies a NavigationHelper as a no-argument function, calling its getInstance() on every
 * invoke, without caching.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.NavigationHelper

internal object WebServiceProvider : () -> NavigationHelper {
    override fun invoke(): NavigationHelper {
        return NavigationHelper.getInstance()
    }
}
