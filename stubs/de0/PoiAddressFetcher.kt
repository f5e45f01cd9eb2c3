/*
 * Stand-in for the address SDK's fallback address (no registry serves it): when reverse geocoding
 * fails, the place is the fallback place if there is one, else a place at the pin named by its
 * coordinates; source "none".
 */
package de0

import android.content.Context
import com.didi.common.map.model.LatLng
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.RpcPoiBaseInfo
import java.util.Locale

object PoiAddressFetcher {
    @JvmStatic
    fun fetch(context: Context, isDragging: Boolean, latLng: LatLng, operation: String, fallback: RpcPoi?): CommonAddressResult? {
        val poi = fallback ?: RpcPoi(RpcPoiBaseInfo().apply {
            lat = latLng.latitude
            lng = latLng.longitude
            displayname = String.format(Locale.US, "%.6f,%.6f", latLng.latitude, latLng.longitude)
        })
        return CommonAddressResult(poi, emptyList(), operation, "none")
    }
}
