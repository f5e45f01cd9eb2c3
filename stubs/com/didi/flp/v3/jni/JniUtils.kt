/*
 * Stand-in for the maker's native fusion engine (JNI, ESKF/VDR; no registry serves it). It runs no
 * fusion: each call is kept, by name with its arguments, in [calls], in the order it arrived.
 */
package com.didi.flp.v3.jni

import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import java.util.concurrent.CopyOnWriteArrayList

object JniUtils {
    val calls = CopyOnWriteArrayList<Pair<String, List<Any?>>>()

    private fun keep(name: String, vararg args: Any?) {
        calls.add(name to args.toList())
    }

    fun initWrapper(mode: Int, isDebug: Boolean, minSystem: Boolean, useGnss: Boolean, fusionVersion: Int, is84: Boolean) =
        keep("initWrapper", mode, isDebug, minSystem, useGnss, fusionVersion, is84)

    fun startVDR() = keep("startVDR")

    fun stopVDR() = keep("stopVDR")

    fun setEphFilePath(path: String) = keep("setEphFilePath", path)

    fun setDeviceModel(model: String) = keep("setDeviceModel", model)

    fun setOrderId(id: Int, orderId: String) = keep("setOrderId", id, orderId)

    fun updateRgBytes(bytes: ByteArray, size: Int) = keep("updateRgBytes", bytes, size)

    fun updateRouteIds(routeIds: LongArray, routeId: Long) = keep("updateRouteIds", routeIds, routeId)

    fun updateWifiLocation(location: DidiWifiLocation) = keep("updateWifiLocation", location)

    fun updateAcceleration(acc: FloatArray, localTimeMills: Long, timeStampMs: Long) =
        keep("updateAcceleration", acc, localTimeMills, timeStampMs)

    fun updateGyroscope(gyro: FloatArray, localTimeMills: Long, timeStampMs: Long) =
        keep("updateGyroscope", gyro, localTimeMills, timeStampMs)

    fun updateOrientation(x: Float, y: Float, z: Float, localTimeMills: Long) =
        keep("updateOrientation", x, y, z, localTimeMills)
}
