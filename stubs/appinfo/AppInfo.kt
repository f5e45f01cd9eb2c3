/* Stand-in for the maker's device-info helper (no registry serves it): the device model from android.os.Build. */
package appinfo

import android.os.Build

object AppInfo {
    @JvmStatic
    fun getDeviceModel(): String? = Build.MODEL
}
