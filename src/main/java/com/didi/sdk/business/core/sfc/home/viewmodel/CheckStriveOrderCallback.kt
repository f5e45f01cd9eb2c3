/*
 * Turns a strive-order check reply into one Boolean for checkResultBlock: true only for a non-null
 * response with errno 0, and false otherwise.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.ErrorToast
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class CheckStriveOrderCallback(
    val  checkResultBlock: (Boolean) -> Unit
) : NetRequestCallback<BaseNetResponse> {

    /**
     * On each path the loading indicator is hidden before the block runs, and on failure the error
     * toast is shown before false is delivered.
     */
    override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().hideLoading()
        if (response != null && response.errno == 0) {
            checkResultBlock.invoke(true)
        } else {
            ErrorToast.getInstance().showError(response?.errmsg)
            checkResultBlock.invoke(false)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().hideLoading()
        ErrorToast.getInstance().showError(response?.errmsg)
        checkResultBlock.invoke(false)
    }
}
