/*
 * Sends a POST to dGetSceneCard at the configured base URL with the order id and current city id,
 * delivering the result to the callback on the main thread.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.net

import com.didi.sdk.business.api.CityInfoApi
import com.didi.sdk.business.api.ServerConfigApi
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.serving.component.scenecard.model.SceneCardResponse

class SceneCardRequest {
    fun sendRequest(orderId: String?, callback: NetRequestCallback<SceneCardResponse>)
            : Any? {
        // Base URL and city id are read on each call, not cached.
        val netParam: NetParam? = NetParam.Builder().setBaseUrl(ServerConfigApi.getInstance().getBaseUrl()
        ).setApi("dGetSceneCard"
        ).setRequestType(NetRequestType.POST
        ).setThreadType(ThreadType.MAIN
        ).addParam("oid", orderId
        ).addParam("city_id", CityInfoApi.getInstance().getCityId()
        ).build()
        // The manager's return value is passed back unchanged.
        return NetRequestManager.getInstance().request(netParam, callback)
    }
}
