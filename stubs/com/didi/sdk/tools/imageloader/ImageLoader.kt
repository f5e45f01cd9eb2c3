/*
 * Stand-in for the maker's image loader contract (not served by any registry): the callback a
 * view gets when its image has loaded or failed; true means the callback handled the result.
 */
package com.didi.sdk.tools.imageloader

import android.graphics.drawable.Drawable

object ImageLoader {
    interface Callback {
        fun onLoadSuccess(drawable: Drawable?): Boolean
        fun onLoadError(): Boolean
    }
}
