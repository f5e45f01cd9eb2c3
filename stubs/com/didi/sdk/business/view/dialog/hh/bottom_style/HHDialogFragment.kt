/*
 * Stand-in for the maker's bottom-style dialog (not served by any registry): a DialogFragment at
 * the bottom of the screen that shows a DialogInfo: header image, title, content and one button per
 * DialogButtonInfo. A click opens the button's URL, reports type 1 as confirm and any other type as
 * cancel to the callback and its type, action and URL to the actionListener, then closes if the
 * button says so. A button with btnCountDown counts down once a second and at zero clicks itself,
 * or only closes the dialog (onlyCloseForCountDownFinish).
 * Subclasses restyle through the open hooks; V3() / b4() are the obfuscated names of the icon and
 * title hooks, called once the views are built.
 */
package com.didi.sdk.business.view.dialog.hh.bottom_style

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.didi.sdk.business.api.DialogServiceProvider.DialogCallback
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.api.DialogServiceProvider.InterceptViewListener
import com.didi.sdk.business.api.NavigationHelper
import com.didi.sdk.tools.widgets.KfTextView

open class HHDialogFragment(private val dialogInfo: DialogInfo) : DialogFragment() {

    var callback: DialogCallback<Any>? = null
    var actionListener: InterceptViewListener? = null
    private var iconView: ImageView? = null
    private var titleView: KfTextView? = null
    private var contentView: KfTextView? = null
    private var countdownButton: TextView? = null
    private var countdownInfo: DialogButtonInfo? = null
    private val handler = Handler(Looper.getMainLooper())

    private fun px(dp: Int) = (dp * resources.displayMetrics.density).toInt()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        isCancelable = dialogInfo.cancelable
        val ctx = requireContext()
        val root = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(px(20), px(20), px(20), px(20))
            setBackgroundColor(Color.WHITE)
        }
        iconView = ImageView(ctx).apply {
            setImageDrawable(ColorDrawable(Color.LTGRAY))
            visibility = if (dialogInfo.showHeader == 0) View.GONE else View.VISIBLE
            root.addView(this, LinearLayout.LayoutParams(px(100), px(100)).apply { gravity = Gravity.CENTER_HORIZONTAL })
        }
        titleView = KfTextView(ctx).apply {
            textSize = 20f
            setTypeface(null, Typeface.BOLD)
            root.addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        contentView = KfTextView(ctx).apply {
            textSize = 15f
            root.addView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        val titleShown = styleTitle(dialogInfo.title, dialogInfo.highlightColor, dialogInfo.titleGravity)
        styleContent(dialogInfo.content, dialogInfo.highlightColor, dialogInfo.contentGravity, dialogInfo.contentMaxLineCount, titleShown)
        dialogInfo.button?.forEach { info ->
            val button = KfTextView(ctx)
            root.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, px(48)).apply { topMargin = px(12) })
            setupButton(button, info)
            if (info.btnCountDown > 0) startCountdown(button, info)
        }
        V3()
        b4()
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    open fun getIconView(): ImageView? = iconView
    open fun getTitleView(): KfTextView? = titleView
    open fun getContentView(): KfTextView? = contentView
    open fun V3(): ImageView? = getIconView()
    open fun b4(): KfTextView? = getTitleView()

    private fun style(view: TextView, text: String?, highlightColor: String?, gravity: Int): Boolean {
        view.text = text
        view.gravity = if (gravity == 1) Gravity.CENTER_HORIZONTAL else Gravity.START
        if (!highlightColor.isNullOrEmpty()) view.setTextColor(Color.parseColor(highlightColor))
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        return view.visibility == View.VISIBLE
    }

    /** Returns whether the title is shown. */
    open fun styleTitle(title: String?, highlightColor: String?, titleGravity: Int): Boolean =
        titleView?.let { style(it, title, highlightColor, titleGravity) } ?: false

    /** Returns whether the content is shown; under a shown title it keeps a gap. */
    open fun styleContent(content: String?, highlightColor: String?, contentGravity: Int, contentMaxLineCount: Int, titleViewShown: Boolean): Boolean {
        val view = contentView ?: return false
        if (contentMaxLineCount > 0) view.maxLines = contentMaxLineCount
        (view.layoutParams as? LinearLayout.LayoutParams)?.topMargin = if (titleViewShown) px(12) else 0
        return style(view, content, highlightColor, contentGravity)
    }

    open fun setupButton(button: TextView, btnInfo: DialogButtonInfo) {
        button.text = btnInfo.text
        button.gravity = Gravity.CENTER
        button.setTextColor(if (btnInfo.is_highlight) Color.WHITE else Color.BLACK)
        button.background = GradientDrawable().apply {
            setColor(if (btnInfo.is_highlight) Color.parseColor("#FF7A45") else Color.parseColor("#F3F4F5"))
            cornerRadius = px(8).toFloat()
        }
        button.setOnClickListener { onButtonClick(btnInfo) }
    }

    /** Seconds left on the counting-down button. */
    open fun updateCountdown(countdown: Int) {
        countdownButton?.text = "${countdownInfo?.text} (${countdown}s)"
    }

    private fun startCountdown(button: TextView, btnInfo: DialogButtonInfo) {
        countdownButton = button
        countdownInfo = btnInfo
        var left = btnInfo.btnCountDown
        object : Runnable {
            override fun run() {
                if (left > 0) {
                    updateCountdown(left--)
                    handler.postDelayed(this, 1000)
                } else if (btnInfo.onlyCloseForCountDownFinish) {
                    dismissAllowingStateLoss()
                } else {
                    onButtonClick(btnInfo)
                }
            }
        }.run()
    }

    private fun onButtonClick(btnInfo: DialogButtonInfo) {
        val url = btnInfo.url
        if (!url.isNullOrEmpty()) NavigationHelper.getInstance().openUrl(requireActivity(), url)
        if (btnInfo.type == 1) callback?.onConfirm(null, null, null) else callback?.onCancel(null, null, null)
        actionListener?.onAction(btnInfo.type, btnInfo.action, btnInfo.url)
        if (btnInfo.closeOnClick) dismissAllowingStateLoss()
    }
}
