/* Stand-in for the key-report SDK's vote view (no registry serves it): shows the vote's title and yes/no buttons in day or night colours; a tap on a button goes to the vote listener. */
package com.didi.sdk.keyreport.ui.widge

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.keyreport.unity.fromserver.EventVoteDetail

class VoteViewLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val titleView = TextView(context)
    val yesButton = Button(context).apply { setText(android.R.string.yes) }
    val noButton = Button(context).apply { setText(android.R.string.no) }
    var voteListener: ((agree: Boolean) -> Unit)? = null

    init {
        orientation = VERTICAL
        addView(titleView)
        addView(yesButton)
        addView(noButton)
        yesButton.setOnClickListener { voteListener?.invoke(true) }
        noButton.setOnClickListener { voteListener?.invoke(false) }
    }

    fun bind(detail: EventVoteDetail?) {
        titleView.text = detail?.title
    }

    fun setNightMode(night: Boolean) {
        titleView.setTextColor(if (night) Color.parseColor("#AEB6BE") else Color.parseColor("#333333"))
    }
}
