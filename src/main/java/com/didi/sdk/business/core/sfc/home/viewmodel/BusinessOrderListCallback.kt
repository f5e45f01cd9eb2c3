/*
 * Routes an order-list reply to the view model, tagged with the type given at construction: errno
 * 0 goes to handleOrderListSuccess, and a null response or any other errno goes to
 * handleOrderListError.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback

class BusinessOrderListCallback(
    private val viewModel: SFCMatchOrderListViewModel,
    private val type: Int
) : NetRequestCallback<SFCOrderResponse> {

    override fun onReceiveResponse(id: String?, response: SFCOrderResponse?) {
        if (response != null && response.errno == 0) {
            viewModel.handleOrderListSuccess(type, response)
        } else {
            viewModel.handleOrderListError(type, response)
        }
    }

    /**
     * Transport failures take the same error path, so handleOrderListError may receive a plain
     * BaseNetResponse or null.
     */
    override fun onReceiveError(id: String?, response: BaseNetResponse?) {
        viewModel.handleOrderListError(type, response)
    }

}
