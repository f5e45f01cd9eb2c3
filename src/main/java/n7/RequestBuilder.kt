/*
 * Holds a request's possible scopes from construction, then takes a resource type from the as-
 * methods and a URL from load, and runs the request in into. The last as- call wins, with Drawable
 * as the default. load only stores the URL, so nothing is fetched until into.
 */
package n7

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import java.io.File

/**
 * One image request run by Glide: the targets GlideBuilder held, the resource type and the url.
 */
class RequestBuilder<R>(
    val context: Context?,
    val activity: Activity?,
    val fragmentActivity: FragmentActivity?,
    val supportFragment: Fragment?,
    val fragment: android.app.Fragment?,
    val view: View?
) {
    /**
     * Only File, Drawable or Bitmap can be set here, through the methods below; into builds a
     * Drawable request for anything but File and Bitmap.
     */
    var resourceClass: Class<*> = Drawable::class.java
        private set
    var url: String? = null
        private set

    fun asFile() {
        resourceClass = File::class.java
    }

    fun asDrawable() {
        resourceClass = Drawable::class.java
    }

    fun asBitmap() {
        resourceClass = Bitmap::class.java
    }

    fun load(url: String?) {
        this.url = url
    }

    /**
     * Starts the request in the scope of the first target set (support fragment, fragment activity,
     * activity, the platform fragment's activity, view, context); with none set nothing starts.
     * A drawable or bitmap goes into the view when it is an ImageView, otherwise the request only
     * fetches into Glide's caches.
     */
    fun into() {
        // A platform fragment with no activity, such as one already detached, is skipped, and the
        // choice falls through to view or context.
        val platformActivity = fragment?.activity
        val manager = when {
            supportFragment != null -> Glide.with(supportFragment)
            fragmentActivity != null -> Glide.with(fragmentActivity)
            activity != null -> Glide.with(activity)
            platformActivity != null -> Glide.with(platformActivity)
            view != null -> Glide.with(view)
            context != null -> Glide.with(context)
            else -> return
        }
        // Matched by class equality. For example, after asBitmap the request is built with
        // manager.asBitmap().load(url).
        val request = when (resourceClass) {
            File::class.java -> manager.asFile()
            Bitmap::class.java -> manager.asBitmap()
            else -> manager.asDrawable()
        }.load(url)
        // Example: asFile with an ImageView takes the submit branch, and asBitmap with a plain
        // View also submits.
        if (view is ImageView && resourceClass != File::class.java) request.into(view) else request.submit()
    }
}
