/* Stand-in for the maker's device helper (no registry serves it): the device model from android.os.Build. */
package com.didi.sdk.tools.utils

import android.os.Build

object DeviceInfoUtil {
    @JvmStatic
    fun getDeviceModel(): String = Build.MODEL
}
