package jb

import android.content.Context
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import hybrid.bridge.ResourceRequest
import hybrid.bridge.WebResourceResponse
import ib.BaseWebViewClient
import ic.Logger
import sb.OfflineConfig
import ya.HybridView

class OfflineWebViewClient(private val context: OfflineConfig, private val fusionRuntimeInfo: FusionRuntimeInfo): BaseWebViewClient() {
    private val TAG = "ResourceCacheItem"

    override fun shouldInterceptRequest(
        view: HybridView?,
        request: ResourceRequest?
    ): WebResourceResponse? {

        Logger.d(TAG, "shouldInterceptRequest enter ... ,url is ${request?.url?.toString()}")
        try {
            // 拦截请求
            val method = request?.method?.uppercase()
            val reqUrl = request?.url?.toString()
            // Only GET requests that the config accepts are looked up.
            if ("GET" == method && context.shouldIntercept(view, reqUrl)) {

                val respHeaders = request?.headers

                if (reqUrl != null) {
                    val headers = respHeaders
                    var cacheResp: WebResourceResponse? = loadCachedResponse(reqUrl, headers, view?.activity)

                    if (cacheResp == null) {
                        // Interceptors are asked only when the cache returned nothing.
                        if (cacheResp == null && !context.interceptors.isNullOrEmpty()) {
                            // Every interceptor runs even after one answers, so the last non-null
                            // response wins.
                            for (interceptor in context.interceptors) {
                                val resp = interceptor.interceptLegacy(view, request)
                                if (resp != null) {
                                    cacheResp = resp
                                }
                            }
                        }
                    }

                    if (cacheResp != null) {
                        // 命中离线包
                        fusionRuntimeInfo.recordHit(reqUrl)
                    } else {
                        // 未命中离线包，但开启离线包开关
                        fusionRuntimeInfo.recordMiss(reqUrl)
                    }

                    if (cacheResp != null) {
                        return cacheResp
                    }
                }
            }

            // Non-GET requests and requests the config does not accept are also counted as misses.
            if (reqUrl != null) {
                // 记为未命中
                fusionRuntimeInfo.recordMiss(reqUrl)
            }
        } catch (e: Throwable) {
            // Any failure is swallowed, so the request falls back to the base client's handling
            // below.
            e.printStackTrace()
        }
        return super.shouldInterceptRequest(view, request)
    }

    private fun loadCachedResponse(
        requestUrl: String,
        requestHeaders: Map<String, String>?,
        ctx: Context?
    ): WebResourceResponse? {
        return null
    }

    companion object {
        private var exceptionCount: Int = 0
    }
}
