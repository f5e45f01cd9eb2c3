/*
 * Stand-in for the maker's card and button background helpers (obfuscated package, not served by
 * any registry): a card gets the gradient its style describes, else the drawable given; a button
 * gets the drawable given with the default stroke and text colour.
 */
package dn

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import pu.Style

fun View.applyCardBackground(backgroundResId: Int, pressedEffect: Boolean, style: Style? = null) {
    val s = style?.builder ?: return setBackgroundResource(backgroundResId)
    val density = resources.displayMetrics.density
    background = GradientDrawable(s.orientation, intArrayOf(s.backgroundColor, s.gradientColor)).apply {
        cornerRadius = s.cornerRadius * density
        setStroke((s.borderWidth * density).toInt(), s.borderColor)
    }
}

fun TextView.applyButtonBackground(backgroundResId: Int, pressedEffect: Boolean, defaultStrokeWidth: Int, defaultStrokeColor: Int, defaultTextColor: Int) {
    setBackgroundResource(backgroundResId)
    (background?.mutate() as? GradientDrawable)?.setStroke((defaultStrokeWidth * resources.displayMetrics.density).toInt(), defaultStrokeColor)
    setTextColor(defaultTextColor)
}
