/*
 * Stand-in for the maker's dialog manager of the business API (not served by any registry): builds
 * the dialog for a DialogInfo through DialogServiceHolder, shows it on the activity and reports each
 * clicked button (its type, action and URL) to the listener; null when the activity's state is saved.
 */
package com.didi.sdk.business.api

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment

class DialogManager private constructor() {

    fun showDialog(
        activity: FragmentActivity,
        info: DialogServiceProvider.DialogInfo,
        listener: DialogServiceProvider.InterceptViewListener?
    ): DialogFragment? {
        val manager = activity.supportFragmentManager
        if (manager.isStateSaved) return null
        val dialog = DialogServiceHolder.getInstance().createDialogFragment(activity, info)
        (dialog as? HHDialogFragment)?.actionListener = listener
        dialog.show(manager, dialog.javaClass.name)
        return dialog
    }

    companion object {
        private val INSTANCE = DialogManager()

        @JvmStatic
        fun getInstance(): DialogManager = INSTANCE
    }
}
