/* Stand-in for the maker's clipboard helper (not served by any registry): puts plain text on the system clipboard. */
package com.didi.sdk.business.api

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object ClipboardUtil {
    @JvmStatic fun getInstance(): ClipboardUtil = this

    fun copy(context: Context, text: String) {
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
