/*
 * Stand-in for the address SDK's map pin (its reverse-geocode server can't be had): follows the
 * map's camera; when the user drags the map it reports the move start and the new place, and
 * after a drag or a moveMapTo that asks for it (not after a best-view move) it reverse-geocodes
 * the camera target over HTTP through NetRequestManager (POST
 * "poi/reversegeo" with lat, lng, co_type, entrance_type) and hands the answer, or the failure, to
 * its listener. Keeps its loading, animation and entrance state and its place bubble.
 */
package com.sdk.address.address.confirm.search

import android.content.Context
import com.didi.common.map.Map
import com.didi.common.map.model.CameraPosition
import com.didi.common.map.model.LatLng
import com.didi.common.map.model.Padding
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.map.common.base.PinAddressListener
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble
import com.didi.sdk.map.common.base.model.CommonAddressResult
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.RpcPoi

class SearchPin(private val context: Context, private val map: Map) : Map.OnCameraChangeListener {
    private var listener: PinAddressListener? = null
    private var dragging = false
    private var fetchOnIdle = false
    private var coType = "gcj02"
    private val bubble = CommonPoiSelectBubble()
    var loading = false
        private set
    var animating = false
        private set
    var entranceType: String? = null
        private set
    var rpcPoi: RpcPoi? = null
        private set
    var poiSelectParam: PoiSelectParam<*, *>? = null
        private set

    init {
        map.addOnCameraChangeListener(this)
    }

    fun setListener(listener: PinAddressListener) {
        this.listener = listener
    }

    fun setPoiSelectParam(param: PoiSelectParam<*, *>) {
        poiSelectParam = param
    }

    fun setRpcPoi(poi: RpcPoi?) {
        rpcPoi = poi
    }

    fun setEntranceType(type: String?) {
        entranceType = type
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
    }

    fun isDragging() = dragging

    @Suppress("UNCHECKED_CAST")
    fun <T> getOverlay(type: Class<T>): T? = if (type.isInstance(bubble)) bubble as T else null

    fun clearPinAnimation() {
        animating = false
    }

    fun onPageStop() {
        dragging = false
        animating = false
    }

    fun moveMapTo(latLng: LatLng, animate: Boolean, level: Float, fetchAddress: Boolean, coType: String) {
        this.coType = coType
        animating = animate
        fetchOnIdle = fetchAddress
        map.moveCamera(latLng, level)
    }

    fun moveToBestView(padding: Padding, latLng: LatLng, elements: List<*>?, source: String) {
        map.setPadding(padding.left, padding.top, padding.right, padding.bottom)
        map.moveCamera(latLng, map.cameraPosition?.zoom ?: 0f)
    }

    override fun onCameraMoveStart(byUser: Boolean) {
        if (byUser) {
            dragging = true
            listener?.onPinMoveStart()
        }
    }

    override fun onCameraIdle(position: CameraPosition, byUser: Boolean) {
        val op = if (byUser) "drag" else "move"
        if (byUser) listener?.onPinMoved(position.target, coType)
        if (byUser || fetchOnIdle) fetchAddress(position.target, op)
        fetchOnIdle = false
        dragging = false
    }

    private fun fetchAddress(latLng: LatLng, op: String) {
        val param = NetParam.Builder().setApi("poi/reversegeo").setRequestType(NetRequestType.POST)
            .addParam("lat", latLng.latitude).addParam("lng", latLng.longitude)
            .addParam("co_type", coType).addParam("entrance_type", entranceType).build()
        NetRequestManager.getInstance().request(param, object : NetRequestCallback<CommonAddressResult> {
            override fun onReceiveResponse(id: String?, response: CommonAddressResult?) {
                if (response?.address?.base_info == null) listener?.onFetchAddressFailed(latLng, op)
                else listener?.onAddressSuccess(response)
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                listener?.onFetchAddressFailed(latLng, op)
            }
        })
    }
}
