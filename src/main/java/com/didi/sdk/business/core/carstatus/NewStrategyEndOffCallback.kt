/*
 * Handles the end-off intervention dialog's buttons: confirming may go on to call endOff depending
 * on the intercept data, and both buttons close EndOffInterveneDialog.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.DialogServiceProvider.DialogCallbackAdapter
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.EndOffParams
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider.SetOnlineStatusResponse

/**
 * 收车弹窗callback
 */
internal class NewStrategyEndOffCallback(
    private val interceptData: SetOnlineStatusResponse.InterceptData
) : DialogCallbackAdapter<Any>() {

    override fun onConfirm(orderId: String?, extra: Any?, dialogName: String?) {
        // Only an intercept type of 1 calls endOff with freshly created params; for any other
        // type, confirm just closes the dialog.
        if (interceptData.type == 1) {
            OnlineStateBusinessService.getInstance().endOff(EndOffParams.createEndOffParams())
        }
        EndOffInterveneDialog.dismiss(false)
    }

    override fun onCancel(orderId: String?, extra: Any?, dialogName: String?) {
        EndOffInterveneDialog.dismiss(false)
    }
}
