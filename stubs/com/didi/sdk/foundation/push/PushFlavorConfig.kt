/*
 * Stand-in for the maker's push flavor config (no registry serves it): reloads the long link's
 * settings for the app's flavor from the driver API (dGetPushConfig on ApiConfig's host, through
 * the network layer) and answers the callback: onSuccess when the server answers errno 0, else
 * onError with its errno (-1, or the HTTP status, when the request failed).
 */
package com.didi.sdk.foundation.push

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.push.didi.connection.PushConnStateListener

object PushFlavorConfig {

    @JvmStatic
    fun loadConfig(callback: PushConnStateListener.Callback) {
        val param = NetParam.Builder().setApi("dGetPushConfig").build()
        NetRequestManager.getInstance().sendRequest(param, object : NetRequestCallback<BaseNetResponse> {
            override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
                if (response != null && response.errno == 0) callback.onSuccess() else callback.onError(response?.errno ?: -1)
            }

            override fun onReceiveError(id: String?, response: BaseNetResponse?) = callback.onError(response?.errno ?: -1)
        })
    }
}
