/*
 * Stand-in for the maker's tracking SDK options (not served by any registry): what
 * OmegaTracker.init() is configured with.
 */
package com.didi.sdk.business.api

import android.content.Context

class OmegaOptions private constructor(builder: Builder) {
    val context: Context? = builder.context
    val masHost: String? = builder.masHost
    val omegaHost: String? = builder.omegaHost
    val paramProvider: ParamProvider? = builder.paramProvider

    interface ParamProvider {
        fun companyId(): String
        fun packageName(): String
        fun appId(): String
        fun extra(): String
    }

    class Builder {
        internal var context: Context? = null
        internal var masHost: String? = null
        internal var omegaHost: String? = null
        internal var paramProvider: ParamProvider? = null

        fun setContext(context: Context) = apply { this.context = context }
        fun setMasHost(host: String?) = apply { this.masHost = host }
        fun setOmegaHost(host: String?) = apply { this.omegaHost = host }
        fun setParamProvider(provider: ParamProvider) = apply { this.paramProvider = provider }
        fun build() = OmegaOptions(this)
    }
}
