/*
 * Supplies LocationReportBusinessService as a no-argument function; each invoke calls getInstance
 * again, so this object keeps no reference of its own.
 */
package com.didi.sdk.business.core.modesettings

import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService

internal object LocationReportServiceProvider : () -> LocationReportBusinessService {
    override fun invoke(): LocationReportBusinessService {
        return LocationReportBusinessService.getInstance()
    }
}
