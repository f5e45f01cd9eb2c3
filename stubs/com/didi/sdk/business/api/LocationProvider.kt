/*
 * Stand-in for the maker's location service (no registry serves it): the last location Android's
 * passive provider knows, null when none is known or location is not permitted.
 */
package com.didi.sdk.business.api

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationManager

class LocationProvider private constructor() {

    @SuppressLint("MissingPermission")
    fun getLocation(): Location? = runCatching {
        BusinessEnvironment.getInstance().appContext.getSystemService(LocationManager::class.java)
            ?.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
    }.getOrNull()

    companion object {
        private val INSTANCE = LocationProvider()

        @JvmStatic
        fun getInstance(): LocationProvider = INSTANCE
    }
}
