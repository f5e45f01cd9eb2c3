/*
 * Stand-in for the maker's order-selector service (not served by any registry), which the tree looks up
 * with getInstance() and asks for its page-name provider; one shared instance.
 */
package com.didi.sdk.business.core.orderselector.api

import com.didi.sdk.business.api.PageNamedService

object OrderSelectorBusinessService : PageNamedService() { @JvmStatic fun getInstance(): OrderSelectorBusinessService = this }
