/*
 * Builds a dialog on HHDialogFragment that rewrites the incoming DialogInfo before the base class
 * receives it, then restyles the title, content and buttons as the base calls its style hooks.
 * setupButton records the type-2 button in cancelButton and saves its label in the button's tag.
 * updateCountdown later reads that tag to redraw the label with a countdown line beneath it, so
 * setupButton must run for that button before any countdown tick reaches it. Corner rounding is
 * deferred with post so that it reads a measured height.
 */
package app.orderselector

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.SpannableString
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.api.DebugConfigProvider
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.orderselector.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.dimenToFloat
import com.didi.sdk.tools.utils.TextUtil

/**
 * also returns the same DialogInfo object, so the caller's instance carries these changes too.
 */
class OrderGrabFailDialog(dialogInfo: DialogServiceProvider.DialogInfo) : HHDialogFragment(dialogInfo.also { info ->
    // The dialog info is adjusted before it is handed to the base dialog
    info.showHeader = 0
    info.titleGravity = 1
    info.contentGravity = 1
    // Cancel buttons count down and only close the dialog when the countdown ends
    info.button?.forEach {
        // Only buttons of type 2 are matched, and every such button gets a countdown of 6. A null
        // button list leaves the info unchanged.
        if (it.type == 2) {
            it.btnCountDown = 6
            it.onlyCloseForCountDownFinish = true
        }
    }
}) {

    // Holds the last type-2 button passed to setupButton. It stays null when there is none, and
    // then updateCountdown does nothing.
    private var cancelButton: TextView? = null

    override fun styleContent(content: String?, highlightColor: String?, contentGravity: Int, contentMaxLineCount: Int, titleViewShown: Boolean): Boolean {
        val style = super.styleContent(content, highlightColor, contentGravity, contentMaxLineCount, titleViewShown)

        // If getContentView returns null, only the base styling applies, and the base result is
        // returned unchanged either way.
        getContentView()?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen._14_dp).toFloat())
            // The lineHeight setter needs API 28 (P). Older versions instead add 3dp of extra
            // spacing between lines.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                lineHeight = resources.getDimensionPixelSize(R.dimen._20_dp)
            } else {
                setLineSpacing(resources.getDimensionPixelSize(R.dimen._3_dp).toFloat(), 1f)
            }
            (layoutParams as? LinearLayout.LayoutParams)?.apply {
                topMargin = resources.getDimensionPixelSize(R.dimen._8_dp)
                // Editing the params in place does not trigger layout, so requestLayout is needed
                // for the new top margin to take effect.
                requestLayout()
            }
        }
        return style
    }

    override fun styleTitle(title: String?, highlightColor: String?, titleGravity: Int): Boolean {
        val styleTitle = super.styleTitle(title, highlightColor, titleGravity)
        getTitleView()?.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen._18_dp).toFloat())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                lineHeight = resources.getDimensionPixelSize(R.dimen._25_dp)
            } else {
                setLineSpacing(resources.getDimensionPixelSize(R.dimen._3_dp).toFloat(), 1f)
            }
        }
        return styleTitle
    }

    override fun updateCountdown(countdown: Int) {
        cancelButton?.apply {
            setLineSpacing(dimenToFloat(R.dimen._2_dp), 1f)
            // The button's original label is kept in its tag
            val subTitle = tag as String
            val countdownLine = resources.getString(R.string.hh_orderselector_auto_dismiss_in_few_seconds, countdown.toString())
            // The text becomes two lines: the highlighted label, then the countdown line shrunk to
            // 12sp. For example, countdown 3 puts "3" into the string resource's placeholder.
            val spannableString = SpannableString("$subTitle\n$countdownLine")
            TextUtil.highlight(spannableString, subTitle)
            TextUtil.setTextSizeSpan(spannableString, countdownLine, dimenToFloat(R.dimen._12sp))
            this.text = spannableString
        }

    }

    override fun setupButton(button: TextView, btnInfo: DialogServiceProvider.DialogInfo.DialogButtonInfo) {
        super.setupButton(button, btnInfo)

        if (btnInfo.type == 2) {
            button.tag = button.text
            cancelButton = button
            // The 60dp height and two-line limit leave room for the label plus the countdown line.
            button.layoutParams.height = button.resources.getDimensionPixelSize(R.dimen._60_dp)
            button.isSingleLine = false
            button.maxLines = 2
            button.setTypeface(null, Typeface.NORMAL)
            // This is posted so it runs after layout, once measuredHeight is set. Called earlier,
            // the height would read 0 and the corners would stay square.
            button.post { roundButtonCorners(button) }
        }
    }

    companion object {

        private fun roundButtonCorners(textView: TextView) {
            val background = textView.background
            if (background is GradientDrawable) {
                // Rounding is skipped when the debug config disables it, and backgrounds that are
                // not GradientDrawable are left as they are.
                if (!DebugConfigProvider.getInstance().isCornerRoundingDisabled) {
                    // Half the height gives fully rounded ends. For example, a measured height of
                    // 180px gives radius 90, and because shr 1 drops the remainder, 181px also
                    // gives 90.
                    val radius = (textView.measuredHeight shr 1).toFloat()
                    background.cornerRadius = radius
                    textView.background = background
                }
            }
        }

    }
}
