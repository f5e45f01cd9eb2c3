/*
 * Supplies DialogService as a no-argument function, calling getInstance on each invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.DialogService

internal object DialogServiceProvider : () -> DialogService {
    override fun invoke(): DialogService = DialogService.getInstance()
}
