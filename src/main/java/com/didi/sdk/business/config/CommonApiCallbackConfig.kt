/*
 * Builds a network request from a server-supplied callback URL and parameter map, then passes it
 * to BizServerConfigBiz.request; nothing is sent when the URL is empty. Placeholder keys already
 * present in the map are overwritten in place with the current city and coordinates from
 * LocationProvider.
 */
package com.didi.sdk.business.config

import com.didi.sdk.business.api.ConfigServiceProvider.ApiCallbackInfo
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.business.config.api.BizServerConfigBiz
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.tools.utils.TextUtil

object CommonApiCallbackConfig {
    const val EXTRA_PARAM_CITY_ID = "city_id"
    const val EXTRA_PARAM_LAT = "lat"
    const val EXTRA_PARAM_LNG = "lng"

    @JvmStatic
    fun requestConfig(apiCallbackInfo: ApiCallbackInfo?) {
        val param = buildParam(apiCallbackInfo)
        param?.let {
            BizServerConfigBiz.request(it)
        }
    }

    // Fills requested city / location placeholders with the current values
    private fun buildParam(apiCallbackInfo: ApiCallbackInfo?): NetParam? {
        // A null info object also lands here, so requestConfig sends nothing.
        if (TextUtil.isEmpty(apiCallbackInfo?.callbackUrl)) {
            return null
        }
        val builder = NetParam.Builder()
        builder.setUrl(apiCallbackInfo?.callbackUrl)
        val params = apiCallbackInfo?.callbackParam
        params?.let {
            // Only keys the server already included are filled, and the caller's map itself is
            // changed.
            if (it.containsKey(EXTRA_PARAM_CITY_ID)) {
                it[EXTRA_PARAM_CITY_ID] = LocationProvider.getInstance().getCityId()
            }
            // Latitude and longitude are replaced only as a pair, so a map holding just "lat" is
            // sent with its original value.
            if (it.containsKey(EXTRA_PARAM_LAT) && it.containsKey(EXTRA_PARAM_LNG)) {
                it[EXTRA_PARAM_LAT] = LocationProvider.getInstance().getLat()
                it[EXTRA_PARAM_LNG] = LocationProvider.getInstance().getLng()
            }
            // When callbackParam is null, the request is built with the URL alone.
            builder.setParams(it)
        }
        return builder.build()
    }
}
