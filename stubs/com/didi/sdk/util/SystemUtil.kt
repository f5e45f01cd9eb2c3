/* Stand-in for the maker's system helper (no registry serves it): the distribution channel from the application's "CHANNEL" meta-data, empty without it. */
package com.didi.sdk.util

import android.content.pm.PackageManager
import com.didi.sdk.business.api.BusinessEnvironment

object SystemUtil {
    @JvmStatic
    fun getChannelId(): String {
        val context = BusinessEnvironment.getInstance().appContext
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("CHANNEL") ?: ""
    }
}
