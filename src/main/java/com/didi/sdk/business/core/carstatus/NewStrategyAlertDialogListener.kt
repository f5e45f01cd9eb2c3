/*
 * Bridges a KfDialog's two buttons to an optional DialogCallback. Confirm acts on buttonInfo and
 * reports onConfirm, and cancel acts on cancelInfo and reports onCancel. Either button may then
 * open its own button's url in the given activity. The callback fires only when the matching
 * button info is present, while dismissListener.onDismiss runs last on both paths.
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
 * alertDialogListener
 */
internal class NewStrategyAlertDialogListener(
    private val buttonInfo: DialogButtonInfo?,
    private val callback: DialogCallback<Any>?,
    private val activity: Activity,
    private val dismissListener: DialogDismissListener,
    private val cancelInfo: DialogButtonInfo?
) : KfDialog.Listener {

    override fun cancel() {
        // A null cancelInfo skips both the callback and the navigation, and the callback is told
        // before any url is opened.
        cancelInfo?.let {
            callback?.let { callback ->
                callback.onCancel(null, null, null)
            }

            if (!TextUtil.isEmpty(it.url)) {
                NavigationHelper.getInstance().openUrl(activity, it.url);
            }
        }
        dismissListener.onDismiss()
    }

    override fun onConfirm() {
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
