/* Stand-in for the order selector's instant-order list model (maker's code, not in the tree): a plain ViewModel of the tab. */
package com.didi.sdk.business.core.orderselector.view.instant_list

import androidx.lifecycle.ViewModel
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity

class InstantOrderListViewModel : ViewModel(), OrderSelectorActivity.TabViewModel
