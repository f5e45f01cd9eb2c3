/*
 * Subclasses HHDialogFragment to restyle two views that the parent returns: the image view from V3
 * becomes a 150dp square, and the text view from b4 gets text size 18.
 */
package ij

import android.widget.ImageView
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.core.hotmap.R
import com.didi.sdk.business.view.dialog.hh.bottom_style.HHDialogFragment
import com.didi.sdk.foundation.tools.dimenToPx
import com.didi.sdk.tools.widgets.KfTextView

class BottomStyleDialogFragment(dialogInfo: DialogServiceProvider.DialogInfo) : HHDialogFragment(dialogInfo) {

    override fun V3(): ImageView? {
        return super.V3()?.let {
            it.layoutParams.also { lp ->
                lp.height = R.dimen._150_dp.dimenToPx()
                lp.width = R.dimen._150_dp.dimenToPx()
            }

            // Reassigning the same params object makes the view request a new layout, so the
            // edited size takes effect.
            it.layoutParams = it.layoutParams

            it
        }
    }

    override fun b4(): KfTextView? {
        return super.b4()?.let {
            it.setTextSize(18F)
            it
        }
    }
}
