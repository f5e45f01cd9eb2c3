/* Stand-in for the POI SDK's answer base (no registry serves it): errno and errmsg of a server answer. */
package com.sdk.poibase.model

import com.didi.sdk.foundation.net.BaseNetResponse

open class HttpResultBase : BaseNetResponse()
