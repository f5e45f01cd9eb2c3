/*
 * Stand-in for the maker's toast helper (not served by any registry): shows a text as a real
 * short Toast.
 */
package com.didi.sdk.util

import android.content.Context
import android.widget.Toast

object ToastHelper {
    @JvmStatic
    fun showShort(context: Context, text: String?) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
