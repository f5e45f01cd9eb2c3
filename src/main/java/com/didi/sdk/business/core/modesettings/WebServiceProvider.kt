/*
 * Supplies WebService as a no-argument function, calling getInstance on each invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.WebService

internal object WebServiceProvider : () -> WebService {
    override fun invoke(): WebService = WebService.getInstance()
}
