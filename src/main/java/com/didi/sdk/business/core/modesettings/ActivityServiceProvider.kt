/*
 * Supplies ActivityService as a no-argument function, so callers get it by invoking this object.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.ActivityService

internal object ActivityServiceProvider : () -> ActivityService {
    override fun invoke(): ActivityService = ActivityService.getInstance()
}
