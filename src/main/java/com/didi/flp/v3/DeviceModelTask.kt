/*
 * Runnable that pushes the device model to native code, empty when null.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils
import appinfo.AppInfo

object DeviceModelTask : Runnable {
    override fun run() {
        JniUtils.setDeviceModel(AppInfo.getDeviceModel() ?: "")
    }
}
