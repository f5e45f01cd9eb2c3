/* Stand-in for the maker's map-service contract (not served by any registry): the navigation target handed to the map. */
package com.didi.sdk.business.api

object MapServiceProvider {
    class NavInfo(val lat: Double, val lng: Double, val address: String?)
}
