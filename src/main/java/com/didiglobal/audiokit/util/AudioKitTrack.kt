/*
 * Reports an audio kit error as one analytics event that carries its key and info, and swallows
 * any throwable raised while tracking.
 */
package com.didiglobal.audiokit.util

import com.didichuxing.omega.sdk.Omega

internal object AudioKitTrack {

    fun track(errKey:String, errInfo:String) {
        try{
            val omegaParams= HashMap<String, Any>()
            omegaParams["err_key"] = errKey
            omegaParams["err_info"] = errInfo
            Omega.trackEvent("tech_audio_kit_other_error", omegaParams)
        } catch (e: Throwable) {
            // Tracking failures are ignored.
        }
    }

}
