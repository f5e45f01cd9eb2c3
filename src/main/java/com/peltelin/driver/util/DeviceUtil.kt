/*
 * Builds the user-agent suffix from the version name, a fixed marker, the Android release and the
 * device model. For example, version "6.1.0", release "13" and model "ABC-1" give "/6.1.0", then
 * the marker, then "Android/13 ABC-1", separated by spaces.
 */
package com.peltelin.driver.util

import android.content.Context
import android.os.Build
import com.didi.sdk.tools.utils.AppUtil

object DeviceUtil {

    /**
     * The app's user agent after its prefix: "/<version name>", the "_didigsui_" marker (where the
     * company id goes in) and the Android release and device model.
     */
    @JvmStatic
    fun getUserAgent(context: Context): String =
        "/" + AppUtil.Version.getName(context) + " _didigsui_ Android/" + Build.VERSION.RELEASE + " " + Build.MODEL
}
