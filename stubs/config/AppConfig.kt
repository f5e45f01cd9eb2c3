/*
 * Stand-in for the app's build configuration (made by the maker's build, not in the tree): each
 * value is the system property "app.<name>", with these defaults: the hh flavor's scheme
 * "hhmvpdriver", flavor "hh", build type "release", empty text and 0 otherwise. The company id and
 * app name are DebugConfigProvider's.
 */
package config

import com.didi.sdk.business.api.DebugConfigProvider

object AppConfig {
    private fun value(name: String, default: String = "") = System.getProperty("app.$name", default)
    private fun number(name: String) = value(name).toIntOrNull() ?: 0

    @JvmStatic fun getScheme() = value("scheme", "hhmvpdriver")
    @JvmStatic fun getHost() = value("host")
    @JvmStatic fun getFlavor() = value("flavor", "hh")
    @JvmStatic fun getBuildType() = value("buildType", "release")
    @JvmStatic fun getBuildNumber() = value("buildNumber")
    @JvmStatic fun getBizType() = value("bizType")
    @JvmStatic fun getAppId() = value("appId")
    @JvmStatic fun getAppKey() = value("appKey")
    @JvmStatic fun getAppSecret() = value("appSecret")
    @JvmStatic fun getSignature() = value("signature")
    @JvmStatic fun getWxKey() = value("wxKey")
    @JvmStatic fun getMsgGateType() = value("msgGateType")
    @JvmStatic fun getSource() = value("source")
    @JvmStatic fun getRegion() = value("region")
    @JvmStatic fun getCountryCode() = value("countryCode")
    @JvmStatic fun getCountryId() = number("countryId")
    @JvmStatic fun getCityId() = number("cityId")
    @JvmStatic fun isPassportProductEnabled() = value("passportProduct").toBoolean()
    @JvmStatic fun getCompanyId() = DebugConfigProvider.getInstance().getCompanyId()
    @JvmStatic fun getAppName() = DebugConfigProvider.getInstance().getAppName()
}
