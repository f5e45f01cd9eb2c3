/*
 * Response shapes for the carpool home, each extending BaseNetResponse and nesting its payload
 * under data.list.
 */
package com.didi.sdk.business.core.sfc.home.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** The carpool home's business areas: data.list, one entry per area. */
class SFCBusinessAreaResponse : BaseNetResponse() {
    /**
     * Null when the answer has no data; list may also be null, so callers guard both.
     */
    var data: Data? = null

    class Data(var list: List<Area>? = null)

    class Area(var id: String? = null, var name: String? = null)
}

/** The destination counties the driver can pick: data.list, one entry per county. */
class SFCDestCountyResponse : BaseNetResponse() {
    var data: Data? = null

    class Data(var list: List<County>? = null)

    class County(var id: String? = null, var name: String? = null)
}

/** One page of a carpool order list; the view model hands it on whole. */
class SFCOrderResponse : BaseNetResponse()
