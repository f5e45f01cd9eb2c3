/* Stand-in for the address SDK's confirm-card listeners (no registry serves it). */
package com.sdk.address.address.confirm.search.card

import com.sdk.poibase.model.RpcPoi

interface SearchConfirmCardListener {
    interface ItemClickListener {
        fun onPoiClick(poi: RpcPoi?)
    }
}
