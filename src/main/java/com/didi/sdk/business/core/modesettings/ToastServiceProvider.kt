/*
 * Supplies ToastService as a no-argument function, calling getInstance on each invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ToastService

internal object ToastServiceProvider : () -> ToastService {
    override fun invoke(): ToastService = ToastService.getInstance()
}
