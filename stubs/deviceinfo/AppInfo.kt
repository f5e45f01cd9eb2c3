/*
 * Stand-in for the maker's device-info SDK (not served by any registry): the device model, from
 * android.os.Build.
 */
package deviceinfo

import android.os.Build

object AppInfo {
    @JvmStatic
    fun deviceModel(): String = Build.MODEL
}
