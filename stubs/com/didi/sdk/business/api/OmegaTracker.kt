/*
 * Stand-in for the maker's event tracker (its collection server can't be had). Events are kept
 * in memory with the common parameters and those of the configured ParamProvider, read when the
 * event is tracked, and written to android.util.Log.
 */
package com.didi.sdk.business.api

import android.util.Log

class OmegaTracker private constructor() {

    class Event(val id: String, val params: Map<String, Any?>)

    @Volatile
    var options: OmegaOptions? = null
        private set
    private val commonParams = LinkedHashMap<String, Any?>()
    val events: MutableList<Event> = java.util.Collections.synchronizedList(ArrayList())

    fun init(options: OmegaOptions) {
        this.options = options
    }

    fun addParam(key: String, value: Any?) {
        synchronized(commonParams) { commonParams[key] = value }
    }

    @JvmOverloads
    fun trackEvent(eventId: String, params: Map<String, Any?>? = null) {
        val all = LinkedHashMap<String, Any?>()
        synchronized(commonParams) { all.putAll(commonParams) }
        options?.paramProvider?.let {
            all["company_id"] = it.companyId()
            all["package_name"] = it.packageName()
            all["app_id"] = it.appId()
        }
        params?.let { all.putAll(it) }
        events.add(Event(eventId, all))
        Log.i("OmegaTracker", "$eventId $all")
    }

    companion object {
        private val INSTANCE = OmegaTracker()

        @JvmStatic
        fun getInstance(): OmegaTracker = INSTANCE
    }
}
