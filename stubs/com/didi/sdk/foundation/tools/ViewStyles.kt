/*
 * Stand-in for the maker's view-style helpers (not served by any registry): colours parsed from
 * server strings with a colour resource as fallback, gradient backgrounds, the default icon.
 */
package com.didi.sdk.foundation.tools

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat

/** [color] ("#RRGGBB" or "#AARRGGBB") as a colour int; null or unparseable gives the colour resource [defaultRes]. */
fun parseColor(color: String?, defaultRes: Int): Int =
    runCatching { Color.parseColor(color) }.getOrElse { ContextCompat.getColor(AppContext.getContext(), defaultRes) }

fun resolveColor(color: String?, defaultRes: Int): Int = parseColor(color, defaultRes)

/** Sets a start-to-end gradient in [orientation] and the four corner radii (clockwise from top-left). */
fun GradientDrawable.withGradient(
    startColor: Int, endColor: Int, orientation: GradientDrawable.Orientation,
    topLeft: Number, topRight: Number, bottomRight: Number, bottomLeft: Number
): GradientDrawable = apply {
    colors = intArrayOf(startColor, endColor)
    this.orientation = orientation
    cornerRadii = listOf(topLeft, topRight, bottomRight, bottomLeft).flatMap { listOf(it.toFloat(), it.toFloat()) }.toFloatArray()
}

fun createGradientBackground(
    drawable: GradientDrawable, startColor: Int, endColor: Int, orientation: GradientDrawable.Orientation,
    topLeft: Number, topRight: Number, bottomRight: Number, bottomLeft: Number
): GradientDrawable = drawable.withGradient(startColor, endColor, orientation, topLeft, topRight, bottomRight, bottomLeft)

object AppUtils {
    /** The app's own icon, or the system's default app icon when it has none. */
    @JvmStatic
    fun getDefaultIconRes(): Int = AppContext.getContext().applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_def_app_icon
}
