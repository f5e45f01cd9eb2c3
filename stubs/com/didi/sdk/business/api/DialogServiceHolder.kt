/*
 * Stand-in for the maker's dialog service (not served by any registry): DialogServiceProvider
 * holds the description of a dialog (DialogInfo: title and content), and
 * DialogServiceHolder.createDialogFragment builds a DialogFragment that shows it as an alert.
 */
package com.didi.sdk.business.api

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class DialogServiceProvider private constructor() {

    class DialogInfo {
        @JvmField var title: String? = null
        @JvmField var content: String? = null
    }
}

class DialogServiceHolder private constructor() {

    class InfoDialogFragment(val dialogInfo: DialogServiceProvider.DialogInfo) : DialogFragment() {
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setTitle(dialogInfo.title)
                .setMessage(dialogInfo.content)
                .create()
    }

    fun createDialogFragment(context: Context, dialogInfo: DialogServiceProvider.DialogInfo): DialogFragment =
        InfoDialogFragment(dialogInfo)

    companion object {
        private val INSTANCE = DialogServiceHolder()

        @JvmStatic
        fun getInstance(): DialogServiceHolder = INSTANCE
    }
}
