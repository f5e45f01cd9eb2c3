/* Stand-in for the address SDK's search-place marker data (no registry serves it): the place and its marker type. */
package com.sdk.address.address.confirm.search.page.map

import com.sdk.poibase.model.RpcPoi

class SearchPoiDataPair(val rpcPoi: RpcPoi, val type: String) {
    companion object {
        @JvmStatic
        fun createSearchPoiDataPair(rpcPoi: RpcPoi, type: String) = SearchPoiDataPair(rpcPoi, type)
    }
}
