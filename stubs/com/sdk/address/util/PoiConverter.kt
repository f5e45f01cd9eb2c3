/* Stand-in for the address SDK's converter (no registry serves it): a place as a saved common place. */
package com.sdk.address.util

import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.common.RpcCommonPoi

object PoiConverter {
    @JvmStatic
    fun toCommonPoi(poi: RpcPoi?): RpcCommonPoi? = poi?.base_info?.let {
        RpcCommonPoi(displayName = it.displayname, address = it.address, poiId = it.poi_id, lat = it.lat, lng = it.lng)
    }
}
