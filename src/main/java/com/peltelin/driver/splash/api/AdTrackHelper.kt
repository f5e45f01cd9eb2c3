/*
 * Fires ad tracking URLs as fire-and-forget POST requests. sendTracks skips null or empty lists
 * and empty entries, and it gives each remaining URL its own async task. That task builds the
 * request without common parameters or signing. It adds an "st" value only when the URL's host
 * equals RESOURCE_HOST exactly. Responses go to a bare callback adapter and are not inspected.
 */
package com.peltelin.driver.splash.api

import android.net.Uri
import android.text.TextUtils
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.TrackParamUtil

object AdTrackHelper {
    private const val RESOURCE_HOST = "adtrack.example"

    /**
     * Entries are sent independently and in list order, so a repeated URL is requested once per
     * occurrence.
     */
    fun sendTracks(tracks: java.util.ArrayList<String>?) {
        if (tracks != null && tracks.size > 0) {
            val iter = tracks.iterator()
            while (iter.hasNext()) {
                val reqUrl = iter.next()
                if (TextUtil.isEmpty(reqUrl)) {
                    continue
                }
                doSendAdReq(reqUrl)
            }
        }
    }

    private fun doSendAdReq(reqUrl: String) {
        Schedulers.runAsync {
            // Requests to the ad track host carry the "st" parameter
            val builder = NetParam.Builder()
            if (isAdTrackUrl(reqUrl)) {
                builder.addParam("st", TrackParamUtil.getStValue())
            }

            val param = builder.setUrl(reqUrl)
                .setRequestType(NetRequestType.POST)
                .setNeedCommonParams(false)
                .setNeedSign(false)
                .build()
            NetRequestManager.getInstance()
                .sendRequest(param, NetRequestCallbackAdapter())
        }
    }

    /**
     * A URL without a host, such as a bare path, yields an empty host and returns false.
     */
    private fun isAdTrackUrl(reqUrl: String): Boolean {
        val uri = Uri.parse(reqUrl)
        if (uri != null) {
            val host = uri.host
            if (!TextUtils.isEmpty(host))
                return RESOURCE_HOST == host
        }
        return false
    }
}
