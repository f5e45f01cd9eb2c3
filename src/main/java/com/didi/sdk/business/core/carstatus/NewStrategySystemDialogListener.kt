/*
 * Listener for a single-action system dialog: confirm reports to the optional callback, opens the
 * button's url in the activity if one is set, and then notifies dismissListener, while cancel does
 * nothing.
 */
package com.didi.sdk.business.core.carstatus

import android.app.Activity
import com.didi.sdk.business.api.DialogServiceProvider.DialogCallback
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.api.NavigationHelper
import com.didi.sdk.business.view.dialog.DialogDismissListener
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

/**
 * system dialog listener
 */
internal class NewStrategySystemDialogListener(
    private val buttonInfo: DialogButtonInfo?,
    private val callback: DialogCallback<Any>?,
    private val activity: Activity,
    private val dismissListener: DialogDismissListener
) : KfDialog.Listener {

    /**
     * Cancel neither reports to the callback nor calls dismissListener.
     */
    override fun cancel() {

    }

    override fun onConfirm() {
        // With a null buttonInfo the callback is skipped as well, so confirm only dismisses.
        buttonInfo?.let {
            callback?.let { callback ->
                callback.onConfirm(null, null, null)
            }

            if (!TextUtil.isEmpty(it.url)) {
                NavigationHelper.getInstance().openUrl(activity, it.url);
            }
        }
        dismissListener.onDismiss()
    }
}
