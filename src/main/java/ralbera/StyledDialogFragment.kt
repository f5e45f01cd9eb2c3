/*
 * Adjusts the base bottom-style dialog's views: the icon becomes a square sized from the _150_dp
 * dimension and the title text size is set to 18.
 */
package ralbera

import android.widget.ImageView

import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.statedetection.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.dp
import com.didi.sdk.tools.widgets.KfTextView

/**
 * 自定义弹窗样式
 */
class StyledDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo) :
    HHDialogFragment(dialogInfo) {


    override fun getIconView(): ImageView? {
        val iconView = super.getIconView()
        // The base may return null, which is passed through unchanged.
        iconView?.let {
            val layoutParams = it.layoutParams
            layoutParams.height = dp(R.dimen._150_dp)
            layoutParams.width = dp(R.dimen._150_dp)
            // Reassigning layoutParams makes the view request a new layout with the changed size.
            it.layoutParams = layoutParams
        }
        return iconView
    }

    override fun getTitleView(): KfTextView? {
        val titleView = super.getTitleView()
        titleView?.let {
            it.textSize = 18f
        }
        return titleView
    }
}
