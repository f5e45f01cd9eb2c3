/*
 * Adapts Glide's SimpleTarget, which loads at the original size, to a TargetWrapper by passing
 * each callback on to it. Where super is called, Glide's handling runs before the wrapper. A null
 * wrapper makes every forward a no-op.
 */
package glide.adapter

import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import wrapper.TargetWrapper

/** Forwards Glide [SimpleTarget] callbacks to an optional [TargetWrapper]. */
class WrappedSimpleTarget<Z> (private val targetWrapper: TargetWrapper<Z>?) : SimpleTarget<Z>() {
    override fun onDestroy() {
        super.onDestroy()
        targetWrapper?.onDestroy()
    }

    /**
     * Here super is called, because SimpleTarget supplies a default onLoadCleared, unlike
     * CustomTarget.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        super.onLoadCleared(placeholder)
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
     * The transition is dropped, so the wrapper receives only the non-null resource.
     */
    override fun onResourceReady(resource: Z & Any, transition: Transition<in Z>?) {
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
