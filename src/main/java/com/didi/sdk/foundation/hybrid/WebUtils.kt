/*
 * Rewrites H5 page URLs and bridge call parameters from remotely delivered configuration, and
 * reports loads of network pages when a switch is on. The singleton registers a state listener in
 * init, and loadConfig runs only from that callback, so both flags stay false until it fires.
 * rewriteUrl picks the config entry matching the URL, parses it into remove/add lists held in
 * fields, and hands them to buildUrl. sanitizeParams applies the bridge lists to a parameter map
 * in place. Added values are only "lat" and "lng", read from LocationApi.
 */
package com.didi.sdk.foundation.hybrid

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.webkit.URLUtil
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.didi.sdk.business.api.LocationApi
import com.didi.sdk.foundation.hybrid.model.HybridModel
import com.didi.sdk.foundation.hybrid.model.WebParamHandled
import com.didichuxing.apollo.sdk.Apollo
import com.google.gson.Gson
import report.ReportHelper

class WebUtils private constructor() {

    companion object {

        private const val H5_PRE_LOAD = 0
        private const val H5_HAS_LOAD = 1

        /**
         * key config in apollo
         */
        private const val DRIVER_H5_PARAMS_REPORT_KEY_CONFIG = "config"

        /**
         * The constructor is private, so this lazy, synchronized instance is the only one, and the
         * init registration happens once, on first access.
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WebUtils() }

        // report h5 pre load
        @JvmStatic
        fun reportPreLoad(url: String?) = report(url, H5_PRE_LOAD)

        // report hybrid bridge
        @JvmStatic
        fun reportBridge(url: String?) = report(url, H5_HAS_LOAD)

        @JvmStatic
        private fun report(url: String?, type: Int) {
            // A null switch or a non-true result is treated as off. Only http or https URLs pass
            // isNetworkUrl, so Uri.parse here gets a non-null network URL.
            val sw = Apollo.hundredfourydwethvxh("hhdriver_h5_common_params_report")
            if (sw?.hundredfourkszyl() == true && URLUtil.isNetworkUrl(url)) {
                val uri = Uri.parse(url)
                val host = uri.host
                val path = uri.path
                ReportHelper.report(type, host, path, HybridModel.fromUrl(url))
            }
        }

        /**
         * false only for null or empty uris on Xiaomi with API 28
         */
        @JvmStatic
        fun shouldBlockUris(uris:Array<out Uri?>?):Boolean {
            // Non-empty arrays always return true, and so do null or empty arrays on any other
            // device.
            if (uris == null || uris.isEmpty()) {
                if (isXiaomi28()) {
                    return false
                }
            }
            return true
        }

        /**
         * 小米28
         */
        private fun isXiaomi28()=Build.VERSION.SDK_INT == 28 && "Xiaomi" == Build.BRAND

        /**
         * remove params from url and append location params to it
         */
        private fun buildUrl(delete: List<String>?, add: List<String>?, url: String?): String? {
            // If parsing throws, the input is returned unchanged.
            val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return url
            val deleteList = arrayListOf<String>()
            delete?.let {
                deleteList.addAll(it)
            }

            val addList = arrayListOf<String>()
            add?.let {
                addList.addAll(it)
            }

            var uriBuilder = uri.buildUpon()

            // The query is cleared and rebuilt without the deleted names. getQueryParameter gives
            // only the first value, so "?a=1&a=2&b=3" with delete [b] becomes "?a=1".
            if (deleteList.isNotEmpty()) {
                val paramNames = uri.queryParameterNames //原始拼接的参数
                uriBuilder = uriBuilder.clearQuery()
                paramNames.forEach { name ->
                    if (!deleteList.contains(name)) {
                        uriBuilder.appendQueryParameter(name, uri.getQueryParameter(name))
                    }
                }
            }
            if (addList.isNotEmpty()) {
                addList.c1().forEach {
                    // Presence is checked against the original URI, so with delete [lat] and add
                    // [lat] on a URL that has lat, lat is removed and not re-added.
                    if (!uri.queryParameterNames.contains(it)) {
                        // Names other than "lat" and "lng" give null and are skipped.
                        val locationValue = when (it) {
                            "lat" -> LocationApi.instance.lat
                            "lng" -> LocationApi.instance.lng
                            else -> null
                        }
                        if (locationValue != null) {
                            uriBuilder.appendQueryParameter(it, locationValue.toString())
                        }
                    }
                }
            }
            return uriBuilder.build().toString()
        }


    }

    private var isAllow = false
    private var isBridgeAllow = false
    private var bridgeRemoveConfig:List<String>?=null
    private var bridgeAddConfig:List<String>?=null
    private var LocationConfig:List<String>?=listOf("lat", "lng")

    private var webConfig:String?=null
    private var webRemoveConfig: List<String>?=null
    private var webAddConfig:List<String>?=null

    init {

        HybridSpiDepsApi.register("hhdriver_h5_params_config", object : HybridSpiDepsApi.PassPointState {
            override fun onStateChanged() {
                loadConfig()
            }
        })
    }

    /**
     * A valid, non-null experiment turns its flag on and reads its "config" parameter, defaulting
     * to "{}". Web config is stored raw and parsed on each rewriteUrl call, while bridge config is
     * parsed into lists at once. Turning a flag off leaves the old lists in place, but the flag
     * then gates their use.
     */
    private fun loadConfig() {
        HybridSpiDepsApi.getExperiment("hhdriver_h5_params_config")
                .takeIf { it.isValid }?.experiment()
                ?.let {
                    isAllow = true
                    webConfig = it.hundredfourvlcvrbxug(WebUtils.DRIVER_H5_PARAMS_REPORT_KEY_CONFIG, "{}").orEmpty()
                } ?: run {
                    isAllow = false
                }

        HybridSpiDepsApi.getExperiment("hhdriver_h5_bridge_params")
                .takeIf { it.isValid }?.experiment()
                ?.let {
                    isBridgeAllow = true
                    val bridgeConfig = it.hundredfourvlcvrbxug(WebUtils.DRIVER_H5_PARAMS_REPORT_KEY_CONFIG, "{}").orEmpty()
                    updateBridgeLists(bridgeConfig)
                } ?: run {
            isBridgeAllow = false
        }
    }

    private fun buildUriKeys(uri: Uri): MutableList<String> {
        val matchKeyList = arrayListOf<String>()
        //first：authority + path
        matchKeyList.add(uri.authority + uri.path)
        //second：authority
        matchKeyList.add(uri.authority)
        //any
        matchKeyList.add("*")

        return matchKeyList
    }

    fun rewriteUrl(url: String?): String?{
        var out = url
        if (isAllow && URLUtil.isNetworkUrl(url)) {
            // This must run before buildUrl, because it overwrites the shared webRemoveConfig and
            // webAddConfig fields that the next line reads.
            updateWebLists(url)
            out = buildUrl(webRemoveConfig, webAddConfig, url)
        }
        return out
    }

    private fun updateWebLists(url:String?){
        matchParams(url).takeIf {!TextUtils.isEmpty(it) }?.let {
            val data = Gson().fromJson(it, WebParamHandled::class.java)
            webRemoveConfig=data?.removeList()
            webAddConfig=data?.addList()
        }
    }

    private fun updateBridgeLists(bridgeConfig: String?){
        bridgeConfig.takeIf {!TextUtils.isEmpty(it)}?.let {
            val data = Gson().fromJson(it,WebParamHandled::class.java)
            bridgeRemoveConfig=data?.removeList()
            bridgeAddConfig=data?.addList()
        }
    }

    /**
     * get matchedString in path | host | *
     */
    private fun matchParams(url: String?): String {

        // Any parse failure leaves tempConfig null, so data is null.
        val tempConfig =  try {
            JSON.parseObject(webConfig)
        } catch (e: Exception) {
            null
        }
        val data = tempConfig?.run {
            val uri = Uri.parse(url)
            var match = ""
            buildUriKeys(uri).forEach {
                if (match.isNullOrEmpty()) {
                    keys.forEach { key ->
                        if (it == key) {
                            match = key
                        }
                    }
                }
            }
            get(match)
        }

        // The matched value is returned as JSON text only when it is a JSON object.
        return  (data as? JSONObject).toString()
    }

    /**
     * The map passed in is mutated and returned. Nothing runs unless isBridgeAllow is set.
     */
    fun sanitizeParams(params: HashMap<String, Any?>): HashMap<String, Any?> {
        if (isBridgeAllow){
            bridgeRemoveConfig?.let {
                it.forEach {key->
                    if (params.containsKey(key)) {
                        val value = params[key]
                        // Listed keys stay in the map but are blanked by the type of their value:
                        // numbers become 0, strings become "", and anything else becomes null.
                        // Keys not present are left untouched.
                        when(value){
                            is Int -> params[key] = 0
                            is String -> params[key] = ""
                            is Float -> params[key] = 0
                            is Double -> params[key] = 0
                            else -> params[key] = null
                        }
                    }
                }
            }
            bridgeAddConfig?.let { addKeys ->
                if(addKeys.isNotEmpty()){
                    addKeys.forEach { key->
                        val locationValue = when (key) {
                            "lat" -> LocationApi.instance.lat
                            "lng" -> LocationApi.instance.lng
                            else -> null
                        }
                        // Unlike buildUrl, an existing "lat" or "lng" entry is overwritten, and
                        // the value is stored as a string.
                        if (locationValue != null) {
                            params[key] = locationValue.toString()
                        }
                    }
                }
            }
        }
        return params
    }
}
