/*
 * Supplies a ToastService as a no-argument function, calling getInstance() on every invoke.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.ToastService

internal object ToastServiceProvider : () -> ToastService {
    override fun invoke(): ToastService {
        return ToastService.getInstance()
    }
}
