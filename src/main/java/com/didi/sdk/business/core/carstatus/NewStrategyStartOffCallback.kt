/*
 * Dialog callback whose only action is to call startOff on the OnlineStateBusinessService
 * singleton when the user confirms; other events keep the adapter's inherited handling.
 */
package com.didi.sdk.business.core.carstatus

import com.didi.sdk.business.api.DialogServiceProvider.DialogCallbackAdapter
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService

/**
 * start off callback
 */
internal class NewStrategyStartOffCallback : DialogCallbackAdapter<Any>() {

    override fun onConfirm(orderID: String?, extra: Any?, dialogName: String?) {
        OnlineStateBusinessService.getInstance().startOff()
    }
}
