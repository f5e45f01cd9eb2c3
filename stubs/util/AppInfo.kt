/*
 * Stand-in for the maker's app-info helper (not served by any registry): the name of the running
 * process, found among the running app processes by this process's pid.
 */
package util

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

object AppInfo {
    @JvmStatic
    fun getProcessName(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return am?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
            ?: Application.getProcessName()
    }
}
