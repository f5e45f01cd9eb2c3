/*
 * Serves GET web requests from offline packages and records each URL as a hit or a miss in the
 * runtime info. A request the config accepts first goes down the interceptor chain. If that yields
 * nothing, every interceptor's legacy hook is tried, and without a response the base client
 * handles the request. Any Throwable is printed, and the request still falls through to the base
 * handling.
 */
package jb

import android.content.Context
import com.didi.onehybrid.devmode.FusionRuntimeInfo
import hybrid.bridge.ResourceRequest
import hybrid.bridge.WebResourceResponse
import ib.BaseWebViewClient
import ic.Logger
import kb.IRequest
import sb.OfflineConfig
import ya.HybridView

class OfflineWebViewClient(private val config: OfflineConfig, private val fusionRuntimeInfo: FusionRuntimeInfo): BaseWebViewClient() {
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
            // Only GET requests that the config accepts are looked up. A null URL is neither
            // looked up nor counted.
            if ("GET" == method && config.shouldIntercept(view, reqUrl)) {

                val requestHeaders = request?.headers

                if (reqUrl != null) {
                    var cacheResp: WebResourceResponse? = loadCachedResponse(request, requestHeaders, view?.activity)

                    if (cacheResp == null) {
                        if (cacheResp == null && !config.interceptors.isNullOrEmpty()) {
                            // The loop does not stop at the first answer: every interceptor runs,
                            // and a later non-null response replaces an earlier one, so the last
                            // non-null response wins.
                            for (interceptor in config.interceptors) {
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
            } else if (reqUrl != null) {
                // Non-GET requests and requests the config does not accept are also counted as misses.
                // 记为未命中
                fusionRuntimeInfo.recordMiss(reqUrl)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * A null request gives null, and so does an empty interceptor list, because getOrNull(0) finds
     * nothing.
     */
    private fun loadCachedResponse(
        request: ResourceRequest?,
        requestHeaders: Map<String, String>?,
        ctx: Context?
    ): WebResourceResponse? {
        // The offline cache is read down the interceptors' chain: each intercept(chain) answers
        // from its package or proceeds to the next, and past the last one the answer is null.
        return request?.let { CacheChain(config.interceptors, 0, it).proceed(it) }
    }

    /**
     * Example with two interceptors: the link at index 0 calls interceptor 0 with a link at index
     * 1. If that interceptor proceeds, interceptor 1 gets a link at index 2, and proceeding there
     * finds getOrNull(2) null and returns null.
     */
    private class CacheChain(
        private val interceptors: List<Interceptor>,
        private val index: Int,
        private val request: IRequest
    ) : Interceptor.Chain {
        /**
         * Returns the request this link was built with, while a request passed to proceed becomes
         * the next link's request.
         */
        override fun request() = request

        override fun proceed(request: IRequest) =
            interceptors.getOrNull(index)?.intercept(CacheChain(interceptors, index + 1, request))
    }

    companion object {
        private var exceptionCount: Int = 0
    }
}
