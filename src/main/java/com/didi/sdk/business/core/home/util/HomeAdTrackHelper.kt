/*
 * Fires tracking URLs as fire-and-forget POST requests, one scheduled task per non-empty URL. A
 * URL whose host exactly equals RESOURCE_HOST also gets an st parameter. Common params and signing
 * are turned off for every request.
 */
package com.didi.sdk.business.core.home.util

import android.net.Uri
import android.text.TextUtils
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestCallbackAdapter
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.tools.utils.Schedulers
import com.didi.sdk.tools.utils.StParamUtil
import com.didi.sdk.tools.utils.TextUtil

object HomeAdTrackHelper {

    private const val RESOURCE_HOST = "adtrack.example"

    /**
     * 给外部提供的能力
     * @param tracks 列表 基础配置的 click_track
     */
    @JvmStatic
    fun sendTracks(tracks: ArrayList<String>?) {
        // A null or empty list does nothing. Null or empty entries are skipped one by one.
        if (tracks?.size ?: 0 > 0) {
            tracks?.let {
                for (url in it) {
                    if (!TextUtil.isEmpty(url)) {
                        doSendAdReq(url)
                    }
                }
            }
        }
    }

    private fun doSendAdReq(reqUrl: String) {
        Schedulers.schedule {
            val builder = NetParam.Builder()
            // The host must match exactly, so a subdomain of RESOURCE_HOST gets no st.
            if (isAdTrackUrl(reqUrl)) {
                builder.addParam("st", StParamUtil.getSt())
            }
            val param = builder.url(reqUrl)
                .requestType(NetRequestType.POST).withCommonParams(false).withSign(false).build()
            // A bare NetRequestCallbackAdapter is passed, so this helper never checks the
            // response.
            NetRequestManager.getInstance().sendRequest(param, NetRequestCallbackAdapter())
        }
    }

    // 判断url的host是否为广告追踪域名
    private fun isAdTrackUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        // A URL with no host part returns false through the isEmpty check.
        if (uri != null) {
            val host = uri.host
            return !TextUtils.isEmpty(host) && RESOURCE_HOST == host
        }
        return false
    }

}
