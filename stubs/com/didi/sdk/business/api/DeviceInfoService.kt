/* Stand-in for the maker's device-info service interface (no registry serves it); its provider is found through META-INF/services. */
package com.didi.sdk.business.api

import java.util.Locale

interface DeviceInfoService {
    fun getDeviceId(): String?
    fun getLanguage(): String?
    fun getDeviceModel(): String?
    fun getClientId(): String?
    fun getLocale(): Locale?
    fun getLanguageTag(): String?
    fun getHardwareId(): String?
    fun getOperatorName(): String?
    fun getBuildInfo(): String?
}
