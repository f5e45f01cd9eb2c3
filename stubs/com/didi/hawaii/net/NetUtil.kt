/*
 * Stand-in for the navigation SDK's HTTP helper (the maker's SDK; no registry serves it): sends the
 * request with OkHttp and gives the body bytes of a successful answer, null for an HTTP error;
 * network failures are thrown. Its OkHttp client is built through RequestTracker.install, so the
 * network hooks record its calls.
 */
package com.didi.hawaii.net

import com.didiglobal.rabbit.stat.RequestTracker
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

object NetUtil {
    class NetResponse(@JvmField val bytResponse: ByteArray)

    private val client = RequestTracker.install(OkHttpClient.Builder()).build()

    @JvmStatic
    fun doPost(url: String, body: ByteArray): NetResponse? = send(Request.Builder().url(url).post(body.toRequestBody()).build())

    @JvmStatic
    fun doGet(url: String): NetResponse? = send(Request.Builder().url(url).build())

    private fun send(request: Request): NetResponse? = client.newCall(request).execute().use {
        if (it.isSuccessful) NetResponse(it.body!!.bytes()) else null
    }
}
