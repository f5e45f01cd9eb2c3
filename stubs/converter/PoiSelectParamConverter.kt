/* Stand-in for the POI SDK's parameter converter (no registry serves it): the select-page parameters made from the address-page ones. */
package converter

import com.sdk.poibase.AddressParam
import com.sdk.poibase.PoiSelectParam

fun AddressParam<*, *>.toPoiSelectParam(): PoiSelectParam<*, *> = PoiSelectParam<Any, Any>().also {
    it.addressType = addressType
    it.getUserInfoCallback = userInfoCallback
}
