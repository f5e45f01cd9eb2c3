/*
 * Stand-in for the maker's dialog queue (not served by any registry): shows a dialog fragment on
 * the given fragment manager at once (the priority only orders a queue, which this has none of);
 * with no manager, or one whose state is saved, nothing is shown.
 */
package com.didi.sdk.business.view

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

class DialogManager private constructor() {

    fun show(manager: FragmentManager?, dialog: DialogFragment, priority: Int) {
        if (manager == null || manager.isStateSaved) return
        dialog.show(manager, dialog.javaClass.name)
    }

    companion object {
        private val INSTANCE = DialogManager()

        @JvmStatic
        fun getInstance(): DialogManager = INSTANCE
    }
}
