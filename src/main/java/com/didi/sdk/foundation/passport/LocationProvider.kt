/*
 * Supplies a LocationService as a no-argument function, calling getInstance() on every invoke.
 */
package com.didi.sdk.foundation.passport

import com.didi.sdk.business.api.LocationService

internal object LocationProvider : () -> LocationService {
    override fun invoke(): LocationService {
        return LocationService.getInstance()
    }
}
