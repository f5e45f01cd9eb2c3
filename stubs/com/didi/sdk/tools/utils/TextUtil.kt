/*
 * Stand-in for the maker's text helper (no registry serves it): text checks, spans and number
 * formats, computed with Android's and Java's own text classes.
 */
package com.didi.sdk.tools.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import com.didi.sdk.business.api.DebugConfigProvider
import java.text.NumberFormat
import java.util.Currency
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

        /** [text] with each part written between braces shown in the theme's start colour, braces dropped. */
        @JvmStatic
        fun format(text: String?, config: DebugConfigProvider.Config): CharSequence {
            val out = SpannableStringBuilder()
            Regex("\\{([^}]*)\\}|[^{]+|\\{").findAll(text ?: "").forEach { m ->
                val part = m.groups[1]?.value
                if (part == null) out.append(m.value)
                else out.append(part, ForegroundColorSpan(android.graphics.Color.parseColor(config.startColor)), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return out
        }

        /** A numeric [value] as an amount in [currencyCode]; other text as it is, null as "". */
        @JvmStatic
        fun formatRate(value: String?, currencyCode: String): String {
            val number = value?.toBigDecimalOrNull() ?: return value ?: ""
            return NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(currencyCode) }.format(number)
        }
    }
}
