/* Stand-in for the maker's device helper (not served by any registry): opens a system settings screen. */
package com.didi.sdk.tools.utils

import android.content.Context
import android.content.Intent
import android.provider.Settings

object DeviceUtils {
    /** Opens the settings screen of [action], or the main settings without one. */
    @JvmStatic
    fun openSettings(context: Context, action: String?) {
        context.startActivity(Intent(action ?: Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
