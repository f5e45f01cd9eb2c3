/*
 * Stand-in for the maker's toast helper (not served by any registry): shows a string resource or
 * a text as a real short Toast.
 */
package com.didi.sdk.business.api

import android.widget.Toast
import androidx.annotation.StringRes

class ToastUtil private constructor() {

    fun showToast(@StringRes resId: Int) {
        Toast.makeText(BusinessEnvironment.getInstance().appContext, resId, Toast.LENGTH_SHORT).show()
    }

    fun show(text: CharSequence) {
        Toast.makeText(BusinessEnvironment.getInstance().appContext, text, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private val INSTANCE = ToastUtil()

        @JvmStatic
        fun getInstance(): ToastUtil = INSTANCE
    }
}
