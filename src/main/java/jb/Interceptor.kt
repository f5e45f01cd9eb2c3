/*
 * Declares the offline-resource interceptor: intercept receives a Chain, reads its request(), and
 * either answers itself or calls proceed to hand a request to the next interceptor.
 * interceptLegacy defaults to null, so an implementation needs to override only intercept.
 */
package jb

import hybrid.bridge.ResourceRequest
import hybrid.bridge.WebResourceResponse
import java.io.IOException
import kb.IRequest
import kb.IWebResourceResponse
import ya.HybridView

interface Interceptor {
    @Throws(IOException::class)
    fun intercept(chain: Chain): IWebResourceResponse?

    // 兼容
    @Deprecated(
        "replace with intercept(chain: Chain): IWebResourceResponse",
        replaceWith = ReplaceWith("intercept(chain: Chain)"),
        level = DeprecationLevel.WARNING)
    fun interceptLegacy(view: HybridView?, resourceRequest: ResourceRequest?): WebResourceResponse? {
        return null
    }

    interface Chain {
        @Throws(Exception::class)
        fun proceed(request: IRequest): IWebResourceResponse?

        fun request(): IRequest
    }
}
