/*
 * Stand-in for the maker's background helper (obfuscated package, not served by any registry):
 * a view gets the gradient the shape settings describe, or, without settings, the drawable given.
 */
package background

import android.graphics.drawable.GradientDrawable
import android.view.View
import shape.ShapeConfig

object BackgroundHelper {
    @JvmStatic
    fun applyBackground(view: View, drawableRes: Int, pressedEffect: Boolean, config: ShapeConfig?) {
        val b = config?.builder ?: return view.setBackgroundResource(drawableRes)
        val density = view.resources.displayMetrics.density
        view.background = GradientDrawable(b.orientation, intArrayOf(b.startColor, b.endColor)).apply {
            cornerRadius = b.cornerRadius * density
            setStroke((b.strokeWidth * density).toInt(), b.strokeColor)
        }
    }
}
