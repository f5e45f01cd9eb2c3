/* Stand-in for the maker's network helper (no registry serves it): the mobile operator's name from TelephonyManager, null when there is none. */
package com.didi.sdk.tools.utils

import android.content.Context
import android.telephony.TelephonyManager

object NetworkUtil {
    @JvmStatic
    fun getOperatorName(context: Context): String? =
        (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName?.takeIf { it.isNotEmpty() }
}
