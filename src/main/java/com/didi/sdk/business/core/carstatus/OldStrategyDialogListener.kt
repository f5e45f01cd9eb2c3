/*
 * Legacy dialog listener that maps the two buttons to the urls in SetOnlineStatusData. Cancel
 * opens right_url and confirm opens left_url, each through the shared openUrl check, and both then
 * notify dismissListener.
 */
package com.didi.sdk.business.core.carstatus

import android.content.Context
import com.didi.sdk.business.api.NavigationHelper
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.SetOnlineStatusResponse.SetOnlineStatusData
import com.didi.sdk.business.view.dialog.DialogDismissListener
import com.didi.sdk.business.view.dialog.KfDialog
import com.didi.sdk.tools.utils.TextUtil

/**
 * 老版本弹窗listener
 */
internal class OldStrategyDialogListener constructor(
    private val statusData: SetOnlineStatusData,
    private val dismissListener: DialogDismissListener,
    private val context: Context?
) : KfDialog.Listener {

    override fun cancel() {
        val url = statusData.right_url

        openUrl(url)

        dismissListener.onDismiss()
    }

    /**
     * Navigation is skipped when no context was given or the url is empty, but the caller still
     * dismisses.
     */
    private fun openUrl(url: String) {
        if (context != null && !TextUtil.isEmpty(url)) {
            NavigationHelper.getInstance().openUrl(context, url)
        }
    }

    override fun onConfirm() {
        val url = statusData.left_url

        openUrl(url)

        dismissListener.onDismiss()
    }
}
