/*
 * Stand-in for the maker's app-configuration provider (not served by any registry). Package,
 * name, version and debuggable flag are read from the running application's PackageManager
 * entry; the brand settings (company, platform, theme colours, styling switches) are plain
 * fields with the defaults below. Callers reach it as getInstance(), get() and the companion's
 * getConfig(), and read some values both as properties and as getX() calls.
 */
package com.didi.sdk.business.api

import android.content.Context
import android.content.pm.ApplicationInfo
import java.util.Currency
import java.util.Locale

class DebugConfigProvider private constructor() {

    /** Theme settings of the brand; colours as "#RRGGBB" text, as the callers parse them. */
    class Config(
        @JvmField var startColor: String = "#FF7A45",
        @JvmField var endColor: String = "#FF4A2B"
    )

    private val context: Context get() = BusinessEnvironment.getInstance().appContext

    private val config = Config()
    var companyId: String = ""
        @JvmName("companyIdValue") get
    var platformType: String? = null
        @JvmName("platformTypeValue") get
    var isCornerRoundingDisabled = false
    var isEnabled = false
        @JvmName("isEnabledValue") get

    val isDebuggable: Boolean
        get() = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    val packageName: String
        @JvmName("packageNameValue") get() = context.packageName

    val appName: String
        @JvmName("appNameValue") get() = context.applicationInfo.loadLabel(context.packageManager).toString()

    val versionCode: Int
        get() = packageInfo()?.longVersionCode?.toInt() ?: 0

    private fun packageInfo() = runCatching { context.packageManager.getPackageInfo(context.packageName, 0) }.getOrNull()

    fun getConfig(): Config = config
    fun isEnabled(): Boolean = isEnabled
    fun getAppName(): String = appName
    fun getPackageName(): String = packageName
    fun getCompanyId(): String = companyId
    fun getPlatformType(): String? = platformType
    fun getVersionName(): String = packageInfo()?.versionName ?: ""
    fun currencyCode(): String = runCatching { Currency.getInstance(Locale.getDefault()).currencyCode }.getOrDefault("CNY")

    companion object {
        private val INSTANCE = DebugConfigProvider()

        @JvmStatic
        fun getInstance(): DebugConfigProvider = INSTANCE

        @JvmStatic
        fun get(): DebugConfigProvider = INSTANCE

        fun getConfig(): Config = INSTANCE.config
    }
}
