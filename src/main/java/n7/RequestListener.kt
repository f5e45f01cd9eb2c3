/*
 * Callback pair reporting a loaded resource of type R or a GlideWrapperException failure, each
 * returning Boolean.
 */
package n7

import com.didi.nav.driving.glidewrapper.exception.GlideWrapperException

interface RequestListener<R>{
    fun onResourceReady(resource: R?, model: Any?, isFirstResource: Boolean):Boolean
    fun onLoadFailed(e: GlideWrapperException?, model: Any?, isFirstResource: Boolean):Boolean
}
