/*
 * Stand-in for the maker's network SDK (not served by any registry). A NetParam really goes out
 * over HTTP with OkHttp to its base address (or, when it names only an API, to ApiConfig's
 * host); GET sends the parameters in the query, POST as a form body, a null value as "". The
 * JSON body is parsed with Gson into the callback's type argument (BaseNetResponse when the
 * callback does not name one) and handed to onReceiveResponse; a failed call, an HTTP error
 * status or a body that does not parse goes to onReceiveError. Callbacks run on the thread the
 * param asks for, the main looper by default. Callers send as request(...), sendRequest(...)
 * and send(...); each returns the OkHttp Call, or null when there is no param. Its OkHttp client
 * is built through RequestTracker.install, so the network hooks record its calls.
 */
package com.didi.sdk.foundation.net

import android.os.Handler
import android.os.Looper
import com.didi.sdk.business.api.ApiConfig
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType
import com.didiglobal.rabbit.stat.RequestTracker
import com.google.gson.Gson
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

class NetRequestManager private constructor() {

    private val client = RequestTracker.install(OkHttpClient.Builder()
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS))
        .build()
    private val gson = Gson()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun <T> request(param: NetParam?, callback: NetRequestCallback<T>?): Any? {
        param ?: return null
        val url = param.url(ApiConfig.getInstance().getHost())
        val httpUrl = url.toHttpUrlOrNull()
        if (httpUrl == null) {
            deliver(param) { callback?.onReceiveError(url, error(-1, "bad url: $url")) }
            return null
        }
        val values = param.params.mapValues { it.value?.toString() ?: "" }
        val request = if (param.requestType == NetRequestType.POST) {
            val form = FormBody.Builder()
            values.forEach { (k, v) -> form.add(k, v) }
            Request.Builder().url(httpUrl).post(form.build()).build()
        } else {
            val query = httpUrl.newBuilder()
            values.forEach { (k, v) -> query.addQueryParameter(k, v) }
            Request.Builder().url(query.build()).build()
        }
        val type = responseType(callback)
        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                deliver(param) { callback?.onReceiveError(url, error(-1, e.message)) }
            }

            override fun onResponse(call: Call, response: Response) {
                val body = response.use { it.body?.string() }
                if (!response.isSuccessful) {
                    deliver(param) { callback?.onReceiveError(url, error(response.code, response.message)) }
                    return
                }
                val parsed = try {
                    @Suppress("UNCHECKED_CAST")
                    (if (type == String::class.java) body else gson.fromJson<Any>(body, type)) as T?
                } catch (e: RuntimeException) {
                    deliver(param) { callback?.onReceiveError(url, error(-1, e.message)) }
                    return
                }
                deliver(param) { callback?.onReceiveResponse(url, parsed) }
            }
        })
        return call
    }

    fun <T> sendRequest(param: NetParam?, callback: NetRequestCallback<T>?): Any? = request(param, callback)

    fun <T> send(param: NetParam?, callback: NetRequestCallback<T>?): Any? = request(param, callback)

    private fun deliver(param: NetParam, action: () -> Unit) {
        if (param.threadType == ThreadType.MAIN) mainHandler.post(action) else action()
    }

    private fun error(code: Int, message: String?) = BaseNetResponse().apply {
        errno = code
        errmsg = message
    }

    /** The T of the NetRequestCallback<T> that the callback's class implements. */
    private fun responseType(callback: NetRequestCallback<*>?): Type {
        var clazz: Class<*>? = callback?.javaClass
        while (clazz != null) {
            for (type in clazz.genericInterfaces) {
                if (type is ParameterizedType && type.rawType == NetRequestCallback::class.java) {
                    val arg = type.actualTypeArguments[0]
                    if (arg is Class<*> || arg is ParameterizedType) return arg
                }
            }
            clazz = clazz.superclass
        }
        return BaseNetResponse::class.java
    }

    companion object {
        private val INSTANCE by lazy { NetRequestManager() }

        @JvmStatic
        fun getInstance(): NetRequestManager = INSTANCE
    }
}
