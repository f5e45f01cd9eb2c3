/* Stand-in for the maker's view-size helper (not served by any registry): sets a view's layout width. */
package com.didi.sdk.tools.utils

import android.view.View
import android.view.ViewGroup

object ScreenSize {
    @JvmStatic
    fun setViewWidth(view: View, widthPx: Int) {
        val params = view.layoutParams ?: ViewGroup.LayoutParams(widthPx, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.width = widthPx
        view.layoutParams = params
    }
}
