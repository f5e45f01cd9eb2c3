/*
 * Stand-in for the maker's app helper (no registry serves it): the app's version from its
 * package entry, and a hardware id made from the device's build properties (the same on every
 * install on one device).
 */
package com.didi.sdk.tools.utils

import android.content.Context
import android.os.Build
import java.util.UUID

object AppUtil {
    object Hardware {
        @JvmStatic
        fun getId(context: Context): String = UUID.nameUUIDFromBytes(
            listOf(Build.BOARD, Build.BRAND, Build.DEVICE, Build.HARDWARE, Build.MANUFACTURER, Build.MODEL, Build.PRODUCT)
                .joinToString("/").toByteArray()
        ).toString()
    }

    object Version {
        private fun info(context: Context) = context.packageManager.getPackageInfo(context.packageName, 0)

        @JvmStatic
        fun getCode(context: Context): Int = info(context).longVersionCode.toInt()

        @JvmStatic
        fun getName(context: Context): String = info(context).versionName ?: ""
    }
}
