/* Stand-in for the POI SDK's saved common place (no registry serves it): type 3 home, 4 company. */
package com.sdk.poibase.model.common

class RpcCommonPoi(
    val type: Int = 0,
    val displayName: String? = null,
    val address: String? = null,
    val poiId: String? = null,
    val lat: Double = 0.0,
    val lng: Double = 0.0
)
