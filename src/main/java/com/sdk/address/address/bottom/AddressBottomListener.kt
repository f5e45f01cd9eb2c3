/*
 * Declares the callbacks a bottom address panel uses to show or load a point of interest and to
 * report tracking parameters for child items.
 */
package com.sdk.address.address.bottom

import com.sdk.poibase.model.RpcPoi
import com.sdk.poibase.model.recsug.RpcRecSug

interface AddressBottomListener {
    fun showAddress(address: RpcPoi)

    fun loadAddress(
        address: RpcPoi,
        callback: AddressCallback?
    )

    /**
     * 埋点相关
     */
    fun trackParameterForChild(
        isRec: Boolean,
        address: RpcPoi,
        recSugItem: RpcRecSug.Item?,
        position: Int,
        subIndex: Int
    )
}
