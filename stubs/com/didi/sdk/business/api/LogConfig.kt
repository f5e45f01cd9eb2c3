/*
 * Stand-in for the maker's log SDK configuration (not served by any registry): the settings
 * that SdkLogger.init() keeps.
 */
package com.didi.sdk.business.api

import android.content.Context

class LogConfig private constructor(builder: Builder) {
    val context: Context? = builder.context
    val debug: Boolean = builder.debug
    val uploadUrl: String? = builder.uploadUrl
    val phone: String = builder.phone
    val uid: String = builder.uid
    val crashMessageBuilder: ((Throwable) -> String)? = builder.crashMessageBuilder

    class Builder {
        internal var context: Context? = null
        internal var debug = false
        internal var uploadUrl: String? = null
        internal var phone = ""
        internal var uid = ""
        internal var crashMessageBuilder: ((Throwable) -> String)? = null

        fun context(context: Context) = apply { this.context = context }
        fun debug(debug: Boolean) = apply { this.debug = debug }
        fun uploadUrl(url: String) = apply { this.uploadUrl = url }
        fun phone(phone: String) = apply { this.phone = phone }
        fun uid(uid: String) = apply { this.uid = uid }
        fun crashMessageBuilder(builder: (Throwable) -> String) = apply { this.crashMessageBuilder = builder }
        fun build() = LogConfig(this)
    }
}
