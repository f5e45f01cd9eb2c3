/* Stand-in for the pay SDK's helpers (not served by any registry): an image url loaded into its view by the tree's Glide loader. */
package com.kf.universal.pay.onecar.util

import android.content.Context
import android.widget.ImageView
import n7.load

object ConstantKit {
    @JvmStatic
    fun loadImage(context: Context, url: String?, view: ImageView) = view.load(url)
}
