/*
 * Combines one view's optional hybrid settings with the global FusionEngine settings and answers
 * each query from one or both sources. User agent, headers, MIME types, interceptors and bridge
 * dispatch combine both sources, with engine values first. Intercept, offline-URL and debuggable
 * checks use the view's setting when it exists and otherwise the engine's. The MIME set,
 * interceptor list and offline interceptor are built lazily on first use and then reused, so later
 * changes to the settings are not picked up. The offline and intercept-remind flags are plain
 * state that callers set and read.
 */
package setting

import android.content.Context
import com.didi.onehybrid.BridgeInvoke
import com.didi.onehybrid.FusionEngine
import com.didi.onehybrid.jsbridge.InvokeMessage
import config.Config
import interceptor.Interceptor
import logging.Logger
import org.json.JSONObject
import view.HybridView

class FusionSettingSupervisor(
    private val resourceSetting: ResourceSetting?,
    private val fusionBusinessSetting: FusionBusinessSetting?,
    private val offlineBundleSetting: OfflineBundleSetting?,
    private val bridgeSetting: BridgeSetting?
) {

    private val TAG: String = "FusionSettingSupervisor"

    /**
     * 是否开启离线包
     */
    private var mOfflineOpen = false

    private var mOfflineInterceptor: Interceptor? = null

    private var closeInterceptRemind: Boolean = false

    private val mHookUrlList = ArrayList<String>()

    private val bridgeInvokes = ArrayList<BridgeInvoke>()

    /**
     * Engine invoke is added before bridgeSetting, so both dispatch methods call the engine first.
     */
    init {
        bridgeInvokes.add(FusionEngine.getInstance().getBridgeInvoke())

        bridgeSetting?.let {
            bridgeInvokes.add(it)
        }

        val hookUrl = Config.getValue("fusion_url_protocol_hook", "whitelist_android", "") as String
        if (hookUrl.isNotEmpty()) {
            // Entries are split on commas without trimming, so "a, b" yields "a" and " b".
            mHookUrlList.addAll(hookUrl.split(","))
        }
    }

    companion object {
        /**
         * Built-in base that is always part of the merged set from isCachedMimeType.
         */
        private val defaultMimeType = mutableSetOf(
            "application/javascript",
            "application/ecmascript",
            "application/x-ecmascript",
            "application/x-javascript",
            "text/ecmascript",
            "text/javascript",
            "text/javascript1.0",
            "text/javascript1.1",
            "text/javascript1.2",
            "text/javascript1.3",
            "text/javascript1.4",
            "text/javascript1.5",
            "text/jscript",
            "text/livescript",
            "text/x-ecmascript",
            "text/x-javascript",
            "image/gif",
            "image/jpeg",
            "image/png",
            "image/bmp",
            "image/webp",
            "image/tiff",
            "image/vnd.microsoft.icon",
            "image/x-icon",
            "text/css",
            "application/octet-stream"
        )
    }

    /**
     * url是否包含hook白名单中的第一项
     */
    fun startsWithHookUrl(url: String?): Boolean {
        // Only the first whitelist entry is checked, and it may appear anywhere in the url, not
        // only at the start: entry "abc" matches "xabcx". An empty whitelist or a null url gives
        // false.
        val hookUrl = mHookUrlList.firstOrNull()
        return url?.contains(hookUrl ?: return false) ?: false
    }

    /**
     * User-Agent
     */
    fun getUserAgent(): String {
        val defaultUA = FusionEngine.getInstance().getBusinessSetting().getUserAgent()
        // Engine "A" with business "B" gives "A B"; with no business value it gives "A".
        return defaultUA + (fusionBusinessSetting?.getUserAgent()?.let { " $it" } ?: "")
    }

    /**
     * fusion 版本号
     */
    fun getFusionVersionName(): String {
        return FusionEngine.getInstance().getOfflineBundleSetting().getFusionVersionName()
    }

    fun getFusionVersionCode(): Int {
        return FusionEngine.getInstance().getOfflineBundleSetting().getFusionVersionCode()
    }

    /**
     * 合并后的mimeType缓存
     */
    private var cacheMimeType: Set<String> = emptySet()

    fun isCachedMimeType(mimeType: String): Boolean {
        fun merge(): Set<String> {
            val set = mutableSetOf<String>()
            set.addAll(FusionEngine.getInstance().getResourceSetting().getCacheMimeTypes())
            resourceSetting?.getCacheMimeTypes()?.let {
                set.addAll(it)
            }

            set.addAll(
                FusionEngine.getInstance().getResourceSetting().getDefaultMimeTypes()
            )
            resourceSetting?.getDefaultMimeTypes()?.let {
                set.addAll(it)
            }
            return defaultMimeType union set
        }

        // The merge always contains defaultMimeType, so it is never empty and runs only on the
        // first call.
        if (cacheMimeType.isEmpty()) {
            cacheMimeType = merge()
        }
        return cacheMimeType.contains(mimeType)
    }

    /**
     * 返回合并后的mimeType集合
     */
    fun getMergedMimeTypes(): Set<String> {
        // Called only to fill cacheMimeType; its result is ignored.
        isCachedMimeType("mimeType: String")
        return cacheMimeType
    }

    /**
     * 资源拦截器
     */
    private val mInterceptor = mutableListOf<Interceptor>()

    /**
     * Engine interceptor first, then the view's, skipping duplicates. If both are null the list
     * stays empty and the build is retried on the next call. The mutable backing list itself is
     * returned.
     */
    fun getInterceptors(): List<Interceptor> {
        if (mInterceptor.isEmpty()) {
            val engineInterceptor = FusionEngine.getInstance().getResourceSetting().getInterceptor()
            if (engineInterceptor != null && engineInterceptor !in mInterceptor) {
                mInterceptor.add(engineInterceptor)
            }

            resourceSetting?.getInterceptor()?.let {
                if (it !in mInterceptor) {
                    mInterceptor.add(it)
                }
            }
        }
        return mInterceptor
    }

    /**
     * 需要代理的请求
     */
    fun shouldInterceptView(view: HybridView?, url: String?): Boolean {
        val inFusion =
            FusionEngine.getInstance().getResourceSetting().shouldIntercept(view, url)

        // The engine answer is always computed but used only when resourceSetting is null; a view
        // answer of false still overrides an engine true.
        return resourceSetting?.shouldIntercept(view, url) ?: inFusion
    }

    /**
     * 是不是离线包的资源
     */
    fun isOfflineUrl(url: String): Boolean {
        // Falls back to the engine only when offlineBundleSetting is null.
        return offlineBundleSetting?.isOfflineUrl(url)
            ?: FusionEngine.getInstance().getOfflineBundleSetting().isOfflineUrl(url)
    }

    /**
     * 是否拦截url请求
     */
    fun shouldInterceptUrl(context: Context, url: String): Boolean {
        val engine =
            FusionEngine.getInstance().getBusinessSetting().shouldInterceptUrl(context, url)
        // Both checks run; the url is intercepted if either one says so.
        val business = fusionBusinessSetting?.shouldInterceptUrl(context, url) ?: false

        return engine || business
    }

    fun dispatchBridgeInvoke(invokeMessage: InvokeMessage) {
        bridgeInvokes.forEach {
            it.onBridgeInvoke(invokeMessage)
        }
    }

    fun dispatchFusionInvoke(invokeMessage: InvokeMessage) {
        bridgeInvokes.forEach {
            it.onFusionInvoke(invokeMessage)
        }
    }

    /**
     * 是否是Debug版
     */
    fun isWebViewDebuggable(): Boolean {
        // Falls back to the engine only when resourceSetting is null.
        return resourceSetting?.isWebViewDebuggable()
            ?: FusionEngine.getInstance().getResourceSetting().isWebViewDebuggable()
    }

    /**
     * 解析url
     */
    fun resolveUrl(url: String): String {
        val engineUrl = FusionEngine.getInstance().getBusinessSetting().resolveUrl(url)
        // The view's resolver receives the engine's output, not the raw url, so the two are
        // chained.
        return fusionBusinessSetting?.resolveUrl(engineUrl) ?: engineUrl
    }

    /**
     * 离线包拦截器
     */
    fun resolveOfflineInterceptor(): Interceptor? {
        // Only a non-null result is kept, so a null lookup is repeated on each call; the log line
        // runs every time.
        if (mOfflineInterceptor == null) {
            mOfflineInterceptor = offlineBundleSetting?.getOfflineInterceptor()
                ?: FusionEngine.getInstance().getOfflineBundleSetting().getOfflineInterceptor()
        }
        Logger.d(TAG, "OfflineInterceptor is $mOfflineInterceptor")
        return mOfflineInterceptor
    }

    /**
     * 是否开启离线包
     */
    fun isOfflineOpen(): Boolean {
        return mOfflineOpen
    }

    /**
     * 设置是否开启离线包
     */
    fun setOfflineOpen(open: Boolean) {
        mOfflineOpen = open
    }

    /**
     * 通用HTTP Header
     */
    fun getHeaders(): Map<String, String> {
        val bindingHeader =
            FusionEngine.getInstance().getBusinessSetting().getHeaders()
        // The view's headers are put into the map the engine returned, so on a shared key the view
        // wins: engine {a:1} plus view {a:2, b:3} gives {a:2, b:3}.
        fusionBusinessSetting?.getHeaders()?.let {
            bindingHeader.putAll(it)
        }
        return bindingHeader
    }

    /**
     * app id
     */
    fun getAppId(): String {
        return FusionEngine.getInstance().getOfflineBundleSetting().getAppId()
    }

    /**
     * sdk 版本号
     */
    fun getSdkVersion(): String {
        return FusionEngine.getInstance().getOfflineBundleSetting().getSdkVersion()
    }

    fun reportPerformance(url: String, performance: JSONObject) {
        // Without fusionBusinessSetting the report is dropped.
        fusionBusinessSetting?.reportPerformance(url, performance)
    }

    /**
     * Stored here only; nothing in this class reads it except isCloseInterceptRemind.
     */
    fun setCloseInterceptRemind(open: Boolean) {
        this.closeInterceptRemind = open
    }

    fun isCloseInterceptRemind(): Boolean {
        return closeInterceptRemind
    }

}
