/*
 * Stand-in for the maker's app-lifecycle helper (not served by any registry): whether the app's
 * process is the one the user sees, from ActivityManager's running-process list.
 */
package com.didi.sdk.tools.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Process

object AppLifecycleUtils {
    object ForegroundChecker {
        @JvmStatic
        fun isAppForeground(context: Context): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            return manager.runningAppProcesses.orEmpty().any {
                it.pid == Process.myPid() &&
                    it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
            }
        }
    }
}
