/* Stand-in for the key-report SDK's toast (no registry serves it): a plain Toast, long when asked. */
package com.didi.sdk.keyreport.ui.widge

import android.content.Context
import android.widget.Toast

object UglyToast {
    @JvmStatic
    fun show(context: Context?, text: String, long: Boolean) {
        context ?: return
        Toast.makeText(context, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
