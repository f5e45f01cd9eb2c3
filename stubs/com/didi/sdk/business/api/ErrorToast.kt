/*
 * Stand-in for the maker's error toast (not served by any registry): shows the server's error
 * message as a real short Toast; a null or empty message shows nothing.
 */
package com.didi.sdk.business.api

import android.widget.Toast

class ErrorToast private constructor() {

    fun showError(message: String?) {
        if (message.isNullOrEmpty()) return
        Toast.makeText(BusinessEnvironment.getInstance().appContext, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        private val INSTANCE = ErrorToast()

        @JvmStatic
        fun getInstance(): ErrorToast = INSTANCE
    }
}
