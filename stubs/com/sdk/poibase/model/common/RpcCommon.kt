/* Stand-in for the POI SDK's common-address answer (no registry serves it): the saved places and the backup-sync switch (1 on). */
package com.sdk.poibase.model.common

import com.sdk.poibase.model.HttpResultBase

class RpcCommon : HttpResultBase() {
    var homeCompanySwitch: Int = 0
    var commonAddresses: List<RpcCommonPoi>? = null
}
