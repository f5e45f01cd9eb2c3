/*
 * Holds the match-order page's LiveData; callbacks on any thread post into it and the page
 * observes on the main thread.
 */
package com.didi.sdk.business.core.sfc.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.sfc.home.model.SFCBusinessAreaResponse
import com.didi.sdk.business.core.sfc.home.model.SFCDestCountyResponse
import com.didi.sdk.business.core.sfc.home.model.SFCOrderResponse
import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * The carpool match-order list's state. Each order-list answer is posted with the request type it
 * answers (first), so the page can tell the lists apart.
 */
class SFCMatchOrderListViewModel : ViewModel() {
    val businessAreaData = MutableLiveData<List<SFCBusinessAreaResponse.Area>?>()
    val destCountyData = MutableLiveData<List<SFCDestCountyResponse.County>?>()
    /**
     * The Pair keeps the request type with its answer, since this one LiveData serves every list
     * type.
     */
    val orderListData = MutableLiveData<Pair<Int, SFCOrderResponse>>()
    val orderListError = MutableLiveData<Pair<Int, BaseNetResponse?>>()

    /**
     * postValue delivers on the main thread; two posts before delivery leave observers only the
     * later pair.
     */
    fun handleOrderListSuccess(type: Int, response: SFCOrderResponse) = orderListData.postValue(type to response)

    fun handleOrderListError(type: Int, response: BaseNetResponse?) = orderListError.postValue(type to response)
}
