/*
 * Finds a Glide RequestManager for a View, Context or Fragment, and returns null when that owner
 * cannot load images: a detached view, a fragment that is being removed or is not added, or an
 * Activity that ActivityUtils reports invalid. Callers check the manager for null and then pass
 * it, with a load source, to buildRequest to get a Drawable request.
 */
package iu

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.didi.sdk.tools.utils.ActivityUtils
import java.io.File

class GlideRequestHelper {
    companion object {
        fun getRequestManager(view: View): RequestManager? {
            // A view that is not attached to a window gets null, so nothing is loaded into it.
            if (view.isAttachedToWindow) {
                return Glide.with(view);
            }
            return null
        }

        fun buildRequest(
            reqManager: RequestManager,
            res: Any
        ): RequestBuilder<Drawable> {
            // Each branch calls load, but the smart cast picks a different RequestManager.load
            // overload at compile time. For example, an Int goes to the resource-id overload and a
            // ByteArray to the byte-array one, and any other type uses load(Any).
            return when (res) {
                is String -> reqManager.load(res)
                is Int -> reqManager.load(res)
                is File -> reqManager.load(res)
                is Uri -> reqManager.load(res)
                is ByteArray -> reqManager.load(res)
                is Bitmap -> reqManager.load(res)
                is Drawable -> reqManager.load(res)
                else -> {
                    // 其他类型
                    reqManager.load(res)
                }
            }
        }

        fun getRequestManager(context: Context): RequestManager? {
            val realContext = unwrapContext(context)
            if (realContext == null) {
                return null
            }
            // If genuine Activity context, use Activity-scoped retriever
            if (realContext is FragmentActivity) {
                return Glide.with(realContext)
            }
            if (realContext is Activity) {
                return Glide.with(realContext)
            }
            return Glide.with(realContext)
        }

        // 最多解包一层 ContextWrapper：Activity 已失效时返回 null，否则返回 Activity 或原始 context
        private fun unwrapContext(context: Context?): Context? {
            // The Activity case must come first because an Activity is itself a ContextWrapper.
            // For example, a wrapper around a live Activity yields that Activity, while a wrapper
            // around another wrapper is returned unchanged.
            return when (context) {
                is Activity -> context.takeIf { !ActivityUtils.isActivityInvalid(it) }
                is ContextWrapper -> {
                    // 优先判断第一层 baseContext 是否为 Activity
                    val base = context.baseContext
                    // When the wrapped Activity is invalid, the result is null rather than the
                    // wrapper itself.
                    if (base is Activity) return base.takeIf { !ActivityUtils.isActivityInvalid(it) }
                    return context
                }
                else -> context
            }
        }

        fun getRequestManager(fragment: Fragment): RequestManager? {
            if (fragment.isRemoving || !fragment.isAdded) {
                return null
            }
            return Glide.with(fragment)
        }
    }
}
