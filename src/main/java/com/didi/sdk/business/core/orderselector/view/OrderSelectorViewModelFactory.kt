/*
 * Looks up a creator for an order tab type and uses it to fetch that tab's view model from a
 * ViewModelStoreOwner. The creator map is built lazily on the first create call and currently
 * holds an entry only for HH_SELECTOR.
 */
package com.didi.sdk.business.core.orderselector.view

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.didi.sdk.business.core.orderselector.constants.OrderTabType
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListViewModel

class OrderSelectorViewModelFactory {

    interface ViewModelCreator {
        fun create(owner: ViewModelStoreOwner): OrderSelectorActivity.TabViewModel?
    }

    // The map keeps the anonymous creator type, so lookups return InstantOrderListViewModel directly.
    private val factories by lazy {
        mapOf(
            OrderTabType.HH_SELECTOR to object : ViewModelCreator {
                override fun create(owner: ViewModelStoreOwner): InstantOrderListViewModel {
                    // ViewModelProvider returns the instance already held in the owner's store,
                    // creating it only on the first request, so repeated calls with the same owner
                    // share one view model.
                    return ViewModelProvider(owner).get(InstantOrderListViewModel::class.java)
                }
            }
        )
    }

    fun create(tabType: OrderTabType, owner: ViewModelStoreOwner): InstantOrderListViewModel? {
        // Any tab type without a map entry yields null instead of throwing.
        return factories[tabType]?.create(owner)
    }
}
