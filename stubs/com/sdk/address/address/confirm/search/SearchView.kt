/* Stand-in for the address SDK's search page view (no registry serves it): its loading and map-page state, and where a confirmed place goes. */
package com.sdk.address.address.confirm.search

import com.sdk.poibase.model.RpcPoi

interface SearchView {
    fun isLoading(): Boolean
    fun isMapPageVisible(): Boolean
    fun onConfirmPoi(poi: RpcPoi)
}
