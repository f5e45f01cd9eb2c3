/*
 * Stand-in for the maker's host dialog service (not served by any registry): shows a dialog
 * fragment on the FragmentActivity in front, as BusinessEnvironment tracks it.
 */
package com.didi.sdk.business.api

import androidx.fragment.app.DialogFragment

object DialogService {
    @JvmStatic fun getInstance(): DialogService = this

    /** False when no FragmentActivity is in front or its state is already saved. */
    fun showDialog(dialog: DialogFragment): Boolean {
        val fm = BusinessEnvironment.getInstance().currentActivity?.supportFragmentManager
        if (fm == null || fm.isStateSaved) return false
        dialog.show(fm, dialog.javaClass.name)
        return true
    }
}
