/*
 * Supplies TtsService as a no-argument function, calling getInstance on each invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.TtsService

internal object TtsServiceProvider : () -> TtsService {
    override fun invoke(): TtsService = TtsService.getInstance()
}
