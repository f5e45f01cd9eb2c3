/*
 * Runnable that forwards one wifi location object to the native layer when run.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation

class WifiLocationUpdateTask(private val location : DidiWifiLocation) : Runnable {
    override fun run() {
        JniUtils.updateWifiLocation(location)
    }
}
