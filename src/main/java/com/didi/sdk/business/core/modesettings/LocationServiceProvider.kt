/*
 * Supplies LocationService as a no-argument function, fetching it through getInstance on every
 * invoke.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.api.LocationService

internal object LocationServiceProvider : () -> LocationService {
    override fun invoke(): LocationService = LocationService.getInstance()
}
