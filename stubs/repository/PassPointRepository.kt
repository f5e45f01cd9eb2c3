/* Stand-in for the POI SDK's common-address repository contract (no registry serves it). */
package repository

import callback.ResultCallback
import com.sdk.poibase.AddressParam
import com.sdk.poibase.PoiSelectParam
import com.sdk.poibase.model.HttpResultBase
import com.sdk.poibase.model.common.RpcCommon

interface PassPointRepository {
    fun syncCommonAddress(param: PoiSelectParam<*, *>, switchOn: Boolean, callback: ResultCallback<HttpResultBase?>)

    fun deleteCommonAddress(param: AddressParam<*, *>, poi: Any?, callback: ResultCallback<RpcCommon?>)

    fun getCommonAddress(param: AddressParam<*, *>, callback: ResultCallback<RpcCommon?>)

    fun getCommonAddressFromCache(uid: String?): RpcCommon?
}
