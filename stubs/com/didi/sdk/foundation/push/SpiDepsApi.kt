/*
 * Stand-in for the push module's host dependencies (the maker's, no registry serves them): the
 * login state and logout through LoginApi, the driver's city and country as the host's location
 * fix sets them (-1 and "" until then), the debug flag, app and process facts, logging through
 * SdkLogger, and the packet id that the native link writes little-endian, turned big-endian.
 */
package com.didi.sdk.foundation.push

import android.app.Application
import android.os.Bundle
import android.util.Log
import com.didi.sdk.business.api.DebugConfigProvider
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.SdkLogger
import com.didi.sdk.foundation.tools.AppContext
import com.didi.sdk.tools.utils.AppLifecycleUtils

object SpiDepsApi {
    @Volatile
    private var city = -1

    @Volatile
    private var country = ""

    @JvmStatic
    fun setCity(cityId: Int, countryCode: String) {
        city = cityId
        country = countryCode
    }

    @JvmStatic fun getCityId(): Int = city
    @JvmStatic fun getCountry(): String = country
    @JvmStatic fun isLogin(): Boolean = LoginApi.isLogin()
    @JvmStatic fun addLoginListener(listener: LoginApi.LoginStateListener) = LoginApi.addLoginListener(listener)
    @JvmStatic fun removeLoginListener(listener: LoginApi.LoginStateListener) = LoginApi.removeLoginListener(listener)
    @JvmStatic fun sendLogoutEvent(event: Bundle) = LoginApi.logout(event)
    @JvmStatic fun isDebug(): Boolean = DebugConfigProvider.getInstance().isDebuggable
    @JvmStatic fun isAppForeground(): Boolean = AppLifecycleUtils.ForegroundChecker.isAppForeground(AppContext.getContext())
    @JvmStatic fun isMainProcess(): Boolean = Application.getProcessName() == AppContext.getContext().packageName
    @JvmStatic fun toPacketId(packetId: ByteArray): ByteArray = packetId.reversedArray()

    @JvmStatic fun log(tag: String, msg: String) = SdkLogger.getLogger().info(tag, msg)
    @JvmStatic fun logInfo(tag: String, msg: String) = SdkLogger.getLogger().info(tag, msg)
    @JvmStatic fun logDebug(tag: String, msg: String) = SdkLogger.getLogger().debug(tag, msg)
    @JvmStatic fun logWarn(tag: String, msg: String) = Log.w(tag, msg)
    @JvmStatic fun logError(tag: String, msg: String) = SdkLogger.getLogger().error(tag, msg)
}
