/*
 * Stand-in for the maker's card style (obfuscated package, not served by any registry): corner
 * radius and border width in dp, border colour, background and gradient colours and direction.
 */
package pu

import android.graphics.drawable.GradientDrawable

class Style private constructor(val builder: Builder) {
    class Builder {
        var cornerRadius = 0; var borderColor = 0; var borderWidth = 0; var backgroundColor = 0; var gradientColor = 0
        var orientation = GradientDrawable.Orientation.TOP_BOTTOM
        fun setCornerRadius(dp: Int) = apply { cornerRadius = dp }
        fun setBorderColor(color: Int) = apply { borderColor = color }
        fun setBorderWidth(dp: Int) = apply { borderWidth = dp }
        fun setBackgroundColor(color: Int) = apply { backgroundColor = color }
        fun setGradientColor(color: Int) = apply { gradientColor = color }
        fun setGradientOrientation(orientation: GradientDrawable.Orientation) = apply { this.orientation = orientation }
        fun build() = Style(this)
    }
}
