/*
 * Base class for tip popups anchored to a view: subclasses supply the layout, offsets,
 * outside-touch behaviour and text formatting, and the view is inflated once at construction.
 * showPopup reuses the stored window only while it is showing; dismiss clears it while hide just
 * closes it, so a later showPopup builds a new window either way.
 */
package com.kf.universal.pay.onecar.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.kf.universal.pay.onecar.R

abstract class CommonPopWindow(val context: Context) {

    /**
     * getLayoutId is called during base construction, before subclass properties are initialized,
     * so it must not read them.
     */
    @SuppressLint("InflateParams")
    val mView: View = LayoutInflater.from(context).inflate(getLayoutId(), null)
    var mPopupWindow: PopupWindow? = null
    var mCloseListener: (() -> Unit)? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    abstract fun isOutsideTouchable(): Boolean

    abstract fun getXOffset(anchor: View): Int

    abstract fun getYOffset(anchor: View): Int

    abstract fun formatTipsText(text: String): CharSequence

    fun dismiss() {
        if (mPopupWindow?.isShowing == true) {
            mPopupWindow?.dismiss()
            mPopupWindow = null
        }
    }

    /**
     * A stored window that is no longer showing is discarded and replaced by a new one.
     */
    fun showPopup(anchor: View): PopupWindow = mPopupWindow?.run {
        if (this.isShowing) this
        else null
    } ?: PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        setBackgroundDrawable(ColorDrawable())
        // Qualified so the abstract hook is used, not PopupWindow's own getter
        isOutsideTouchable = this@CommonPopWindow.isOutsideTouchable()
        isTouchable = true
        isFocusable = false
        showAsDropDown(anchor, getXOffset(anchor), getYOffset(anchor))
        mPopupWindow = this
    }

    fun hide() {
        mPopupWindow?.dismiss()
    }

    fun setTipsText(text: String) {
        // Requires the subclass layout to contain pay_tips_text.
        mView.findViewById<TextView>(R.id.pay_tips_text).text = formatTipsText(text)
    }

    fun setVisible(isShow: Boolean) {
        mView.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun registerCloseListener(listener: () -> Unit) {
        mCloseListener = listener
    }
}
