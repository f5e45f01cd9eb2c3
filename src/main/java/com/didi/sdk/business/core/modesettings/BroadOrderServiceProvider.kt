/*
 * Supplies BroadOrderBusinessService as a no-argument function; each invoke calls getInstance
 * again, so nothing is held here.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService

internal object BroadOrderServiceProvider : () -> BroadOrderBusinessService {
    override fun invoke(): BroadOrderBusinessService = BroadOrderBusinessService.getInstance()
}
