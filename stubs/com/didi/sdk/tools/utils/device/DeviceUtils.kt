/* Stand-in for the maker's device helper (no registry serves it): foreground state from ActivityManager, screen state from PowerManager. */
package com.didi.sdk.tools.utils.device

import android.content.Context
import android.os.PowerManager
import com.didi.sdk.tools.utils.AppLifecycleUtils

object DeviceUtils {
    @JvmStatic
    fun isAppInForeground(context: Context) = AppLifecycleUtils.ForegroundChecker.isAppForeground(context)

    @JvmStatic
    fun isScreenOn(context: Context) = (context.getSystemService(Context.POWER_SERVICE) as PowerManager).isInteractive
}
