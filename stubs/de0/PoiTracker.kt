/* Stand-in for the address SDK's place tracker (its collection server can't be had): a picked place goes to the tracking SDK entry (Omega) as one event. */
package de0

import com.didichuxing.omega.sdk.Omega
import com.sdk.poibase.PoiSelectParam

object PoiTracker {
    const val EVENT_POI_SELECT = "map_poi_select"

    @JvmStatic
    fun trackPoiSelect(param: PoiSelectParam<*, *>, poiId: String?, displayName: String?, index: String,
                       operation: String?, source: String?, searchId: String?) {
        Omega.trackEvent(EVENT_POI_SELECT, mapOf(
            "entrance_page_id" to param.entrancePageId, "poi_id" to poiId, "poi_name" to displayName,
            "index" to index, "operation" to operation, "source" to source, "searchid" to searchId))
    }
}
