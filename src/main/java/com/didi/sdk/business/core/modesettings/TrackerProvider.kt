/*
 * Supplies Tracker as a no-argument function, calling getInstance on each invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.Tracker

internal object TrackerProvider : () -> Tracker {
    override fun invoke(): Tracker = Tracker.getInstance()
}
