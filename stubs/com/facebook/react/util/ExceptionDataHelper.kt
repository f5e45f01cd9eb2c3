/* Stand-in for React Native's exception-data helper (see bridge/ReadableMap): a report's "extraData" map as JSON, or null without one. */
package com.facebook.react.util

import com.facebook.react.bridge.ReadableMap
import org.json.JSONObject

object ExceptionDataHelper {
    @JvmStatic
    fun getExtraDataAsJson(data: ReadableMap?): String? =
        (data?.toHashMap()?.get("extraData") as? Map<*, *>)?.let { JSONObject(it).toString() }
}
