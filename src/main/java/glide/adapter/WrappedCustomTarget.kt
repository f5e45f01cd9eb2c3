/*
 * Adapts Glide's CustomTarget, sized by the given width and height, to a TargetWrapper by passing
 * each lifecycle and load callback on to it. Where super is called, Glide's handling runs before
 * the wrapper. A null wrapper makes every forward a no-op.
 */
package glide.adapter

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import wrapper.TargetWrapper

/** Forwards Glide [CustomTarget] callbacks to an optional [TargetWrapper]. */
class WrappedCustomTarget<T>(private val targetWrapper: TargetWrapper<T>?, width: Int, height: Int) :
    CustomTarget<T>(width, height) {

    override fun onDestroy() {
        super.onDestroy()
        targetWrapper?.onDestroy()
    }

    /**
     * No super call, because CustomTarget leaves onLoadCleared abstract; after this the wrapper
     * must stop using the resource it received.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        targetWrapper?.onLoadCleared(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        targetWrapper?.onLoadFailed(errorDrawable)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        targetWrapper?.onLoadStarted(placeholder)
    }

    /**
     * The transition is dropped, so the wrapper receives only the non-null resource and must
     * animate it itself if needed.
     */
    override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {
        targetWrapper?.onResourceReady(resource)
    }

    override fun onStart() {
        super.onStart()
        targetWrapper?.onStart()
    }

    override fun onStop() {
        super.onStop()
        targetWrapper?.onStop()
    }

}
