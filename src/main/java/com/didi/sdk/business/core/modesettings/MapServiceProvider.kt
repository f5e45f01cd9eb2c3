/*
 * Supplies MapService as a no-argument function, calling getInstance on each invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.MapService

internal object MapServiceProvider : () -> MapService {
    override fun invoke(): MapService = MapService.getInstance()
}
