/*
 * Stand-in for the key-report SDK's RPC client (its server can't be had): the tree's jr.EventVoteApi
 * and jr.ExpCommentApi over NetRequestManager (POST "keyreport/vote/detail", "keyreport/comment/config",
 * "keyreport/comment/submit" on ApiConfig's host). A failed request reaches onFailure as an IOException.
 */
package com.didi.sdk.keyreport.userexp.viewmodel

import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail
import com.didi.sdk.keyreport.userexp.entry.ExpCommentConfig
import com.didi.sdk.keyreport.userexp.entry.ExpCommentResult
import com.didichuxing.foundation.rpc.RpcService
import java.io.IOException
import jr.EventVoteApi
import jr.ExpCommentApi

class KeyReportRpc : EventVoteApi, ExpCommentApi {

    // Each answer names its type directly (NetRequestManager parses into the callback's type argument).
    override fun fetchEventVoteDetail(params: HashMap<String, Any>, callBack: RpcService.Callback<EventVoteDetail>) =
        post("keyreport/vote/detail", params, object : NetRequestCallback<EventVoteDetail> {
            override fun onReceiveResponse(id: String?, response: EventVoteDetail?) = callBack.onSuccess(response)
            override fun onReceiveError(id: String?, response: BaseNetResponse?) = callBack.onFailure(failure(response))
        })

    override fun fetchExpCommentConfig(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentConfig>) =
        post("keyreport/comment/config", params, object : NetRequestCallback<ExpCommentConfig> {
            override fun onReceiveResponse(id: String?, response: ExpCommentConfig?) = callBack.onSuccess(response)
            override fun onReceiveError(id: String?, response: BaseNetResponse?) = callBack.onFailure(failure(response))
        })

    override fun submitExpComment(params: HashMap<String, Any>, callBack: RpcService.Callback<ExpCommentResult>) =
        post("keyreport/comment/submit", params, object : NetRequestCallback<ExpCommentResult> {
            override fun onReceiveResponse(id: String?, response: ExpCommentResult?) = callBack.onSuccess(response)
            override fun onReceiveError(id: String?, response: BaseNetResponse?) = callBack.onFailure(failure(response))
        })

    private fun failure(response: BaseNetResponse?) = IOException("${response?.errno} ${response?.errmsg}")

    private fun <T> post(api: String, params: Map<String, Any>, answer: NetRequestCallback<T>) {
        val builder = NetParam.Builder().setApi(api).setRequestType(NetRequestType.POST)
        params.forEach { (k, v) -> builder.addParam(k, v) }
        NetRequestManager.getInstance().request(builder.build(), answer)
    }
}
