/* Stand-in for the mode-settings SDK's dependency hub (no registry serves it): log() writes through android.util.Log. */
package com.didi.sdk.business.core.modesettings

import android.util.Log

object SpiDepsApi {
    @JvmStatic
    fun log(msg: String?) {
        Log.i("ModeSettings", msg ?: "")
    }
}
