/* Stand-in for the maker's app-identity interface (no registry serves it); its provider is found through META-INF/services. */
package com.didi.sdk.business.api

interface PassPointState {
    fun getBizType(): String?
    fun getOriginId(): String?
    fun getPackageName(): String
    fun getPlatformType(): String?
    fun getProductId(): String?
    fun getTerminalId(): String?
    fun getVersionCode(): String?
    fun getVersionName(): String?
    fun getAppId(): String?
    fun getCompanyId(): String
    fun getRoleValue(): Int
    fun getUserAgent(): String?
    fun isPrimaryApp(): Boolean
    fun getAppKey(): String
    fun getCountryId(): Int
    fun isFirstUnionApp(): Boolean
    fun isSecondUnionApp(): Boolean
    fun isUnionApp(): Boolean
    fun getUnionAppFlag(): Int
    fun getAboutLogoRes(): Int
    fun getLauncherIconRes(): Int
    fun getFirstColor(): Int
    fun getMainColor(): Int
    fun getAppName(): String?
    fun getPassportProductId(): String?
    fun getSignature(): String?
    fun getCountryCode(): String
    fun getUserAgentPrefix(): String?
    fun getBusinessName(): String?
    fun getCityId(): Int
    fun getRegion(): String
    fun getDeviceInfo(): String?
    fun getToken(): String?
    fun getAppSecret(): String?
    fun getSource(): String?
    fun getRole(): String?
    fun getFlavor(): String?
    fun getResourceAppId(): String?
    fun isPartnerDriverApp(): Boolean
    fun getWxKey(): String?
    fun isDebuggable(): Boolean
}
