/*
 * Stand-ins for the home SDK's message-card text views (not served by any registry): a text and
 * its optional sub-text shown one after the other in one TextView.
 */
package com.didi.sdk.business.core.home.component.widgets.msg

import android.content.Context
import android.util.AttributeSet
import com.didi.sdk.tools.widgets.KfTextView

open class HomeMsgCardContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : KfTextView(context, attrs) {
    fun bindText(text: String?, subText: String?) {
        this.text = listOf(text, subText).filterNot { it.isNullOrEmpty() }.joinToString(" ")
    }

    fun setTextLineAutoAdjust(lines: Int) {
        maxLines = lines
    }
}

/** The title; its width cap takes the ems of the title alone, with a sub-title, and of both: the smallest applies. */
class HomeMsgCardTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : HomeMsgCardContentView(context, attrs) {
    fun setMaxEms(title: Int, withSubTitle: Int, both: Int) = setMaxEms(minOf(title, withSubTitle, both))
}
