/* Stand-in for the maker's image-loading wrapper target (no registry serves it): receives a Glide target's lifecycle and load callbacks. */
package wrapper

import android.graphics.drawable.Drawable

interface TargetWrapper<T> {
    fun onStart()
    fun onStop()
    fun onDestroy()
    fun onLoadStarted(placeholder: Drawable?)
    fun onLoadFailed(errorDrawable: Drawable?)
    fun onLoadCleared(placeholder: Drawable?)
    fun onResourceReady(resource: T)
}
