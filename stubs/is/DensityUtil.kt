/* Stand-in for the map SDK's density helper (no registry serves it): dp to pixels. */
package `is`

import android.content.Context

object DensityUtil {
    @JvmStatic
    fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
