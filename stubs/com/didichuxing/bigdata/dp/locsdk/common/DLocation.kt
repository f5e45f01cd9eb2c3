/*
 * Stand-in for the location SDK's types (the maker's SDK; no registry serves it): a location with
 * its extras kept by class name, the VDR and GNSS-calibration extras, a Wi-Fi fix, the location
 * listener and the plugin contract that the SDK loads through SPI.
 */
package com.didichuxing.bigdata.dp.locsdk.common

class DLocation(var latitude: Double, var longitude: Double) {
    val dLocationExtraMap = HashMap<String, Any>()

    fun <T> getDLocationExtra(type: Class<T>): T? =
        dLocationExtraMap[type.name]?.takeIf { type.isInstance(it) }?.let { type.cast(it) }
}

class DLocationExtraVDRInfo(var slopeStatus: Int = -1, var lowConfidenceStatus: Int = -1)

class DLocationExtraGNSSCalInfo

class DidiWifiLocation

interface DLocationListener {
    fun onLocationChanged(location: DLocation)
}

interface DLocationPlugin {
    fun start()
    fun stop()
    fun reStart()
    fun destroy() {}
    fun setLocationListener(locationListener: DLocationListener) {}
    fun removeLocationListener(locationListener: DLocationListener) {}
}
