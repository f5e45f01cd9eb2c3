/*
 * Extension helpers that turn resource ids into strings, colors, dimensions, drawables and
 * inflated views through the AppContext context, plus ViewModel lookup and color-string parsing.
 * They are members of the class, so callers need an ExtFunctionUtil receiver in scope, and all
 * inflation shares one lazily created inflater.
 */
package com.didi.sdk.foundation.tools

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ExtFunctionUtil {

    companion object {

        /**
         * Built on the first inflate call, so AppContext must be ready by then.
         */
        @JvmStatic
        private val layoutInflater by lazy {
            LayoutInflater.from(AppContext.getContext())
        }
    }

    inline fun <reified T : ViewModel> getViewModel(owner: ViewModelStoreOwner, configLiveData: T.() -> Unit = {}) = ViewModelProvider(owner).get(T::class.java).also(configLiveData)

    inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(configLiveData: T.() -> Unit = {}) = ViewModelProvider(this).get(T::class.java).also(configLiveData)

    /**
     * Ids of zero or below return "" instead of throwing.
     */
    fun Int.getStringOrEmpty(): String = if (this > 0) AppContext.getContext().getString(this) else ""

    fun Int.getFormattedString(vararg params: Any?): String {
        return if (this > 0) AppContext.getContext().resources.getString(this, *params) else ""
    }

    @ColorInt
    fun Int.getColorOrZero(): Int {
        // Ids of zero or below give 0, which is fully transparent.
        return if (this <= 0) 0 else AppContext.getContext().resources.getColor(this)
    }

    fun Int.getPixelDimension(): Int = AppContext.getContext().resources.getDimensionPixelSize(this)

    fun Int.getDrawable(): Drawable = AppContext.getContext().resources.getDrawable(this)

    // Converts a dp value to pixels.
    fun Number.px(): Int =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), Resources.getSystem().displayMetrics).toInt()

    /**
     * With attachToParent true, the inflater returns the parent rather than the new layout, so T
     * must match the parent.
     */
    fun <T : View> ViewGroup.inflate(@LayoutRes layout: Int, attachToParent: Boolean = false): T =
            layoutInflater.inflate(layout, this, attachToParent) as T

    fun Int.inflate(parent: ViewGroup? = null, attachToParent: Boolean = false) =
            layoutInflater.inflate(this, parent, attachToParent)

    @ColorInt
    fun String?.parseColorOrDefault(@ColorInt default: Int = 0): Int {
        if (this == null) return default
        // Malformed strings such as "#GG0000" throw, and the default is returned instead.
        return runCatching {
            Color.parseColor(this)
        }.getOrDefault(default)
    }
}
