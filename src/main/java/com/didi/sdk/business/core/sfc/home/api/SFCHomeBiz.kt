/*
 * Builds one NetParam per carpool home call and hands it, with the caller's callback, to the
 * shared request manager.
 */
package com.didi.sdk.business.core.sfc.home.api

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

/** The carpool home's requests, sent to the driver API host. */
object SFCHomeBiz {
    /** Asks whether the driver may grab order [oid]; the answer is a plain errno/errmsg. */
    fun checkStriveOrder(oid: String, callback: NetRequestCallback<BaseNetResponse>): Any? {
        // POST whose single parameter is oid; an empty oid is sent as is, since nothing here
        // checks it.
        val param = NetParam.Builder()
            .apiName("dSfcCheckStriveOrder")
            .requestType(NetRequestType.POST)
            .threadType(ThreadType.MAIN)
            .param("oid", oid)
            .build()
        // Returns whatever the manager returns, untyped.
        return NetRequestManager.getInstance().request(param, callback)
    }
}
