/*
 * Stand-in for the location SDK's Wi-Fi reader (the maker's SDK; no registry serves it): reads
 * Android's WifiManager once init has run; before that, no connection, Wi-Fi off and no scan.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import com.didichuxing.bigdata.dp.locsdk.IWifiManagerWrapper

class WifiManagerWrapper private constructor() : IWifiManagerWrapper {
    private var wifiManager: WifiManager? = null

    override fun init(context: Context) {
        wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    @Suppress("DEPRECATION")
    override fun getWifiInfo(): WifiInfo? = wifiManager?.connectionInfo

    override fun isWifiEnabled() = wifiManager?.isWifiEnabled ?: false

    override fun getScanResults(): List<ScanResult> = wifiManager?.scanResults.orEmpty()

    companion object {
        @JvmStatic
        fun create() = WifiManagerWrapper()
    }
}
