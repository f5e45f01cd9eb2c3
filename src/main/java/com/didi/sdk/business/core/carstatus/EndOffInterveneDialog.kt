/*
 * Holds at most one intervene dialog so any code can close it.
 */
package com.didi.sdk.business.core.carstatus

import androidx.fragment.app.DialogFragment

/**
 * The end-off (收车) intervene dialog on screen, set by whoever shows it.
 */
internal object EndOffInterveneDialog {

    var dialog: DialogFragment? = null

    /**
     * Closes the dialog, if any; with allowStateLoss also after the activity saved its state.
     */
    fun dismiss(allowStateLoss: Boolean) {
        dialog?.let { if (allowStateLoss) it.dismissAllowingStateLoss() else it.dismiss() }
        // Cleared so a repeat call does nothing and the fragment is released.
        dialog = null
    }
}
