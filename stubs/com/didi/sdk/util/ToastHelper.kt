/*
 * Stand-in for the maker's toast helper (not served by any registry): shows a text or a string
 * resource as a real short Toast.
 */
package com.didi.sdk.util

import android.content.Context
import android.widget.Toast

object ToastHelper {
    @JvmStatic
    fun showShort(context: Context, text: String?) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context, resId: Int) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()
    }
}
