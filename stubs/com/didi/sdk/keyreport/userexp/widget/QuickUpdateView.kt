/*
 * Stand-in for the key-report SDK's quick comment picker (no registry serves it): show() lays its
 * items ("help", "boast", "update", each tagged with its type under R.id.fl_item_type) over the
 * activity's content; a tap goes to the item listener; reset() takes them away.
 */
package com.didi.sdk.keyreport.userexp.widget

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.keyreport.R

class QuickUpdateView(private val activity: Activity?) {
    private val items = listOf(
        "help" to R.string.report_quick_help,
        "boast" to R.string.report_quick_boast,
        "update" to R.string.report_quick_update
    )
    private var panel: LinearLayout? = null
    private var listener: ((View, Int) -> Unit)? = null
    var selectedKey: String? = null
        private set

    val isShowing: Boolean get() = panel != null

    fun setItemClickListener(listener: (View, Int) -> Unit) {
        this.listener = listener
    }

    /** The text of the item for a report type (1-based), or null. */
    fun textFor(type: Int): String? = items.getOrNull(type - 1)?.let { activity?.getString(it.second) }

    fun setCommentItem(key: String?, item: String?) {
        selectedKey = key
    }

    fun show() {
        val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
        reset()
        panel = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            items.forEachIndexed { index, (type, text) ->
                addView(TextView(activity).apply {
                    setText(text)
                    setTag(R.id.fl_item_type, type)
                    setOnClickListener { listener?.invoke(this, index) }
                })
            }
        }
        content.addView(panel)
    }

    fun reset() {
        panel?.let { (it.parent as? ViewGroup)?.removeView(it) }
        panel = null
    }
}
