/*
 * Stand-in for the maker's card-shape settings (obfuscated package, not served by any registry):
 * corner radius and stroke width in dp, stroke colour, gradient colours and direction.
 */
package shape

import android.graphics.drawable.GradientDrawable

class ShapeConfig private constructor(val builder: Builder) {
    class Builder {
        var cornerRadius = 0; var strokeColor = 0; var strokeWidth = 0; var startColor = 0; var endColor = 0
        var orientation = GradientDrawable.Orientation.TOP_BOTTOM
        fun setCornerRadius(dp: Int) = apply { cornerRadius = dp }
        fun setStrokeColor(color: Int) = apply { strokeColor = color }
        fun setStrokeWidth(dp: Int) = apply { strokeWidth = dp }
        fun setStartColor(color: Int) = apply { startColor = color }
        fun setEndColor(color: Int) = apply { endColor = color }
        fun setOrientation(orientation: GradientDrawable.Orientation) = apply { this.orientation = orientation }
        fun build() = ShapeConfig(this)
    }
}
