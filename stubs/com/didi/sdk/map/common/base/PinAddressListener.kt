/* Stand-in for the map SDK's pin listener (no registry serves it): the pin's moves and its reverse-geocode answers. */
package com.didi.sdk.map.common.base

import com.didi.common.map.model.LatLng
import com.didi.sdk.map.common.base.model.CommonAddressResult

interface PinAddressListener {
    fun onPinMoveStart()
    fun onPinMoved(pinLocation: LatLng, coType: String)
    fun onAddressChanged(address: CommonAddressResult)
    fun onAddressSuccess(commonAddressResult: CommonAddressResult)
    fun onFetchAddressFailed(latLng: LatLng, op: String)
    fun getPinState(): Int
}
