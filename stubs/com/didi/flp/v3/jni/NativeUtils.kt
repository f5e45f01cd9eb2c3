/*
 * Stand-in for the maker's native fusion output (JNI; no registry serves it): it keeps the listener
 * that fused locations go to; whoever plays the engine hands a location to [listener].
 */
package com.didi.flp.v3.jni

import com.didichuxing.bigdata.dp.locsdk.common.DLocation

object NativeUtils {
    interface FuseLocListener4Native {
        fun onFuseLocChanged(location: DLocation?)
    }

    @Volatile
    var listener: FuseLocListener4Native? = null

    fun setFuseLocNativeListener(listener: FuseLocListener4Native) {
        this.listener = listener
    }
}
