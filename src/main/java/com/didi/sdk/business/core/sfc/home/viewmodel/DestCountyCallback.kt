/*
 * Handles the destination-county reply: it hides the loading indicator on every outcome, posts the
 * list into the view model's destCountyData when errno is 0, and otherwise shows the server's
 * error text.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.api.ErrorToast
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class DestCountyCallback(
    private val viewModel: SFCMatchOrderListViewModel
) : NetRequestCallback<SFCDestCountyResponse> {

    override fun onReceiveResponse(id: String?, response: SFCDestCountyResponse?) {
        LoadingHelper.getInstance().hideLoading()
        // A null response counts as failure, and when errno is 0 but data or its list is null,
        // observers still receive null.
        if (response != null && response.errno == 0) {
            viewModel.destCountyData.postValue(response.data?.list)
        } else {
            ErrorToast.getInstance().showError(response?.errmsg)
        }
    }

    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        LoadingHelper.getInstance().hideLoading()
        ErrorToast.getInstance().showError(response?.errmsg)
    }

}
