/*
 * Stand-in for the maker's network SDK (not served by any registry): one request, built by
 * NetParam.Builder. Callers build it in several forms: setUrl/setBaseUrl/baseUrl for the base
 * address, setApi/apiName for the API path, addParam/param, setRequestType/requestType and
 * setThreadType/threadType. Without a base address NetRequestManager uses ApiConfig's host.
 */
package com.didi.sdk.foundation.net

import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

class NetParam private constructor(builder: Builder) {
    val baseUrl: String? = builder.baseUrl
    val api: String? = builder.api
    val params: Map<String, Any?> = LinkedHashMap(builder.params)
    val requestType: NetRequestType = builder.requestType
    val threadType: ThreadType = builder.threadType

    /** The base address (or [defaultBase] when none was given) joined with the API path. */
    fun url(defaultBase: String): String {
        val base = if (baseUrl.isNullOrEmpty()) defaultBase else baseUrl
        if (api.isNullOrEmpty()) return base
        return base.trimEnd('/') + "/" + api.trimStart('/')
    }

    class Builder {
        internal var baseUrl: String? = null
        internal var api: String? = null
        internal val params = LinkedHashMap<String, Any?>()
        internal var requestType = NetRequestType.GET
        internal var threadType = ThreadType.MAIN

        fun setUrl(url: String?) = apply { baseUrl = url }
        fun setBaseUrl(url: String?) = setUrl(url)
        fun baseUrl(url: String?) = setUrl(url)
        fun setApi(name: String?) = apply { api = name }
        fun apiName(name: String?) = setApi(name)
        fun addParam(key: String, value: Any?) = apply { params[key] = value }
        fun param(key: String, value: Any?) = addParam(key, value)
        fun setRequestType(type: NetRequestType) = apply { requestType = type }
        fun requestType(type: NetRequestType) = setRequestType(type)
        fun setThreadType(type: ThreadType) = apply { threadType = type }
        fun threadType(type: ThreadType) = setThreadType(type)
        fun build() = NetParam(this)
    }
}
