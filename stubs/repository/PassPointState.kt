/*
 * Stand-in for the POI SDK's common-address repository (its server can't be had): reads, deletes
 * and switches backup sync of the home/company addresses over HTTP through NetRequestManager
 * (POST "poi/commonaddress/get", ".../delete", ".../sync" on ApiConfig's host, with uid, type,
 * switch and the region flag), and keeps the last address list per uid in the SharedPreferences
 * file "common_address_cache", where a place picked or deleted on the place-select page replaces
 * the old one of its type. A request that does not reach the server fails with a
 * ConnectException, an HTTP error with a plain IOException.
 */
package repository

import android.content.Context
import callback.ResultCallback
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.google.gson.Gson
import com.sdk.poibase.AddressParam
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.HttpResultBase
import com.sdk.poibase.model.common.RpcCommon
import com.sdk.poibase.model.common.RpcCommonPoi
import java.io.IOException
import java.net.ConnectException

class PassPointState(context: Context, private val isGlobal: Boolean) : PassPointRepository {
    private val cache = context.applicationContext.getSharedPreferences("common_address_cache", Context.MODE_PRIVATE)

    override fun syncCommonAddress(param: PoiSelectParam<*, *>, switchOn: Boolean, callback: ResultCallback<HttpResultBase?>) {
        send("poi/commonaddress/sync", mapOf("uid" to param.getUserInfoCallback?.uid, "switch" to if (switchOn) 1 else 0),
            object : NetRequestCallback<HttpResultBase> {
                override fun onReceiveResponse(id: String?, response: HttpResultBase?) = callback.onSuccess(response)
                override fun onReceiveError(id: String?, response: BaseNetResponse?) = callback.onFailure(failure(response))
            })
    }

    override fun deleteCommonAddress(param: AddressParam<*, *>, poi: Any?, callback: ResultCallback<RpcCommon?>) {
        val uid = param.userInfoCallback?.uid
        send("poi/commonaddress/delete", mapOf("uid" to uid, "type" to param.addressType), common(uid, callback))
    }

    override fun getCommonAddress(param: AddressParam<*, *>, callback: ResultCallback<RpcCommon?>) {
        val uid = param.userInfoCallback?.uid
        send("poi/commonaddress/get", mapOf("uid" to uid), common(uid, callback))
    }

    override fun getCommonAddressFromCache(uid: String?): RpcCommon? =
        cache.getString("common_$uid", null)?.let { Gson().fromJson(it, RpcCommon::class.java) }

    /** Puts [place] in the uid's cached list in place of the old one of [type] (3 home, 4 company); null drops it. */
    fun keepCommonAddress(uid: String?, type: Int, place: RpcCommonPoi?) {
        val common = getCommonAddressFromCache(uid) ?: RpcCommon()
        common.commonAddresses = common.commonAddresses.orEmpty().filter { it.type != type } + listOfNotNull(place)
        cache.edit().putString("common_$uid", Gson().toJson(common)).apply()
    }

    private fun common(uid: String?, callback: ResultCallback<RpcCommon?>) = object : NetRequestCallback<RpcCommon> {
        override fun onReceiveResponse(id: String?, response: RpcCommon?) {
            if (response != null && response.errno == 0) {
                cache.edit().putString("common_$uid", Gson().toJson(response)).apply()
            }
            callback.onSuccess(response)
        }

        override fun onReceiveError(id: String?, response: BaseNetResponse?) = callback.onFailure(failure(response))
    }

    private fun <T> send(api: String, params: Map<String, Any?>, answer: NetRequestCallback<T>) {
        val builder = NetParam.Builder().setApi(api).setRequestType(NetRequestType.POST).addParam("global", isGlobal)
        params.forEach { (k, v) -> builder.addParam(k, v) }
        NetRequestManager.getInstance().request(builder.build(), answer)
    }

    private fun failure(response: BaseNetResponse?): IOException =
        if (response == null || response.errno == -1) ConnectException(response?.errmsg) else IOException("HTTP ${response.errno}")
}
