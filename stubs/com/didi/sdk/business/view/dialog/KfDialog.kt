/*
 * Stand-in for the maker's plain dialog (not served by any registry): a Dialog with a title, a
 * content line and a row of buttons, confirm on the left and cancel on the right (no cancel button
 * without its text). A click calls the Listener; closing is left to it, through the
 * DialogDismissListener its creator hands on.
 */
package com.didi.sdk.business.view.dialog

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

fun interface DialogDismissListener {
    fun onDismiss()
}

open class KfDialog @JvmOverloads constructor(
    context: Context,
    title: CharSequence?,
    content: CharSequence?,
    confirmText: CharSequence?,
    cancelText: CharSequence? = null,
) : Dialog(context) {

    interface Listener {
        fun cancel()
        fun onConfirm()
    }

    var listener: Listener? = null
    val titleView = TextView(context).apply { text = title; textSize = 18f }
    val contentView = TextView(context).apply { text = content }
    val confirmButton = TextView(context).apply { text = confirmText; setOnClickListener { listener?.onConfirm() } }
    val cancelButton = TextView(context).apply { text = cancelText; setOnClickListener { listener?.cancel() } }

    init {
        val buttons = LinearLayout(context).apply {
            addView(confirmButton, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            if (cancelText != null) addView(cancelButton, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleView)
            addView(contentView)
            addView(buttons)
        })
    }
}
