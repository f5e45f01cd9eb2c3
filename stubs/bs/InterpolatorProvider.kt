/* Stand-in for the maker's motion presets (no registry serves it): the standard easing curve. */
package bs

import android.view.animation.Interpolator
import android.view.animation.PathInterpolator

class InterpolatorProvider private constructor() {
    fun getStandardInterpolator(): Interpolator = PathInterpolator(0.4f, 0f, 0.2f, 1f)

    companion object {
        private val INSTANCE = InterpolatorProvider()

        @JvmStatic
        fun getInstance() = INSTANCE
    }
}
