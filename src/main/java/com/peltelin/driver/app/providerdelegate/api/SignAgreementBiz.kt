/*
 * Sends a sign-agreement request for a scene and document id. It builds a NetParam for the
 * "dSignAgreement/index" api against the base URL from ApiHostProvider, then passes it, with the
 * caller's callback, to NetRequestManager.
 */
package com.peltelin.driver.app.providerdelegate.api

import com.didi.sdk.business.api.ApiHostProvider
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SignAgreementBiz {

    @JvmStatic
    suspend fun requestSignAgreement(scene:String,docId: String, callback: NetRequestCallback<BaseNetResponse>) {
        // The build and the dispatch run on Dispatchers.IO. The function returns Unit, so results
        // reach the caller only through callback.
        withContext(Dispatchers.IO){
           var param = NetParam.Builder()
                .api("dSignAgreement/index")
                .addParam("scene",scene)
                .addParam("doc_id", docId)
                .baseUrl(ApiHostProvider.getInstance().getBaseUrl())
                .build()
            NetRequestManager.getInstance().request(param, callback)
        }

    }
}
