/*
 * Sends the request that changes an order's departure point. updateDeparture builds a POST for the
 * dUpdateDeparture api with the session token, the chosen update id and the order id, then passes
 * it to NetRequestManager, which reports the result through the given callback.
 */
package com.peltelin.driver.order_serving.modifydeparture.api

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.peltelin.driver.order_serving.modifydeparture.model.ModifyDepartureResultModel

class ModifyDepartureBiz {
    /**
     * 修改出发地网络请求封装
     * @param updateId 所选出发地的updateId
     * @param oid 订单号
     */
    fun updateDeparture(
        updateId: String?,
        oid: String?,
        callback: NetRequestCallback<ModifyDepartureResultModel>?
    ): Any? {
        // Null ids go to param unchanged, because this method does no checking of its own; the
        // main thread type is requested for the reply.
        val param = NetParam.Builder()
            .token(BusinessApi.getInstance().token)
            .api("dUpdateDeparture")
            .requestType(NetRequestType.POST)
            .threadType(ThreadType.MAIN)
            .param("update_id", updateId)
            .param("oid", oid)
            .build()
        return NetRequestManager.getInstance().send(param, callback)
    }
}
