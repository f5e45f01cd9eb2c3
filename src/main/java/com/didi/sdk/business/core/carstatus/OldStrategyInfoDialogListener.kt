/*
 * Legacy info dialog listener whose single confirm action opens one of the two SetOnlineStatusData
 * urls, chosen by isRight, then notifies dismissListener; cancel is left empty.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Context
import com.didi.sdk.business.api.NavigationHelper
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData
import com.didi.sdk.business.view.dialog.DialogDismissListener
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

/**
 * 老版本信息弹窗listener
 */
internal class OldStrategyInfoDialogListener constructor(
    private val isRight: Boolean,
    private val statusData: SetOnlineStatusData,
    private val context: Context?,
    private val dismissListener: DialogDismissListener
) : KfDialog.Listener {

    override fun cancel() {

    }

    override fun onConfirm() {
        var url: String
        // isRight set to true selects right_url and false selects left_url, and the choice is
        // fixed at construction.
        if (isRight) {
            url = statusData.right_url
        } else {
            url = statusData.left_url
        }
        // Navigation needs both a non-empty url and a context, and dismissal happens either way.
        if (!TextUtil.isEmpty(url) && null != context) {
            NavigationHelper.getInstance().openUrl(context, url)
        }
        dismissListener.onDismiss()
    }

}
