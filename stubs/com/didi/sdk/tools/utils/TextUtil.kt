/*
 * Stand-in for the maker's text helper (no registry serves it): text checks and spans, computed
 * with Android's own text classes.
 */
package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

class TextUtil {
    companion object {
        @JvmStatic
        fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()

        @JvmStatic
        fun isEqual(a: String?, b: String?): Boolean = a == b

        /** Scales the text from [start] (or, when that is out of range, from [from]'s first place) to its end. */
        @JvmStatic
        fun createScaledSpan(text: String, start: Int, from: String, scale: Float): SpannableString {
            val span = SpannableString(text)
            val begin = if (start in text.indices) start else text.indexOf(from)
            if (begin >= 0) span.setSpan(RelativeSizeSpan(scale), begin, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            return span
        }

        /** Sets [part]'s first occurrence in bold. */
        @JvmStatic
        fun highlight(text: Spannable, part: String?) {
            val begin = if (part.isNullOrEmpty()) -1 else text.indexOf(part)
            if (begin >= 0) text.setSpan(StyleSpan(Typeface.BOLD), begin, begin + part!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        /** Sets [part]'s first occurrence to [sizePx] pixels. */
        @JvmStatic
        fun setTextSizeSpan(text: Spannable, part: String?, sizePx: Float) {
            val begin = if (part.isNullOrEmpty()) -1 else text.indexOf(part)
            if (begin >= 0) text.setSpan(AbsoluteSizeSpan(sizePx.toInt()), begin, begin + part!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
