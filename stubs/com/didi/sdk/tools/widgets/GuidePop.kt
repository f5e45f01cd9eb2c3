/*
 * Stand-in for the maker's guide bubble (not served by any registry): a PopupWindow showing the
 * text below its anchor, with the builder's width, cancel and outside-touch settings.
 */
package com.didi.sdk.tools.widgets

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

class GuidePop private constructor(val window: PopupWindow, private val gravity: Int) {

    fun show(anchor: View, xOffset: Int, yOffset: Int, anchorScreenX: Int) {
        window.showAsDropDown(anchor, xOffset, yOffset, gravity)
    }

    class Builder {
        private var text: CharSequence? = null
        private var cancelable = false
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private var outsideTouchable = false
        private var gravity = 0
        private var yOffset = 0

        fun setText(text: CharSequence?) = apply { this.text = text }
        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }
        fun setWidth(width: Int) = apply { this.width = width }
        fun setOutsideTouchable(outside: Boolean) = apply { outsideTouchable = outside }
        fun setGravity(gravity: Int) = apply { this.gravity = gravity }
        fun setYOffset(yOffset: Int) = apply { this.yOffset = yOffset }

        fun create(context: Context): GuidePop {
            val window = PopupWindow(TextView(context).apply { text = this@Builder.text }, width, ViewGroup.LayoutParams.WRAP_CONTENT)
            window.isFocusable = cancelable
            window.isOutsideTouchable = outsideTouchable
            window.setBackgroundDrawable(ColorDrawable())
            return GuidePop(window, gravity)
        }
    }
}
