/*
 * Stand-in for the maker's network SDK (not served by any registry): the common response fields
 * (errno, errmsg) and the callback a request answers. NetRequestManager parses the body into the
 * callback's type argument and calls onReceiveResponse, or, when the request fails, calls
 * onReceiveError with a BaseNetResponse holding the failure (HTTP status or -1, and its message).
 */
package com.didi.sdk.foundation.net

import com.google.gson.annotations.SerializedName

open class BaseNetResponse {
    @SerializedName("errno")
    var errno: Int = 0

    @SerializedName("errmsg")
    var errmsg: String? = null
}

interface NetRequestCallback<T> {
    fun onReceiveResponse(id: String?, response: T?)

    fun onReceiveError(id: String?, response: BaseNetResponse?)
}
