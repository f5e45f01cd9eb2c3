/*
 * Stand-in for the maker's broadcast-order service (not served by any registry), which the tree
 * looks up with getInstance() and asks for its page-name provider; one shared instance.
 */
package com.didi.sdk.business.core.broadorder.api

import com.didi.sdk.business.api.PageNamedService

object BroadOrderBusinessService : PageNamedService() { @JvmStatic fun getInstance(): BroadOrderBusinessService = this }
