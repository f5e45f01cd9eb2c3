/*
 * Stand-in for the maker's broadcast-order service (not served by any registry), which the tree
 * only looks up with getInstance(); one shared instance.
 */
package com.didi.sdk.business.core.broadorder.api

object BroadOrderBusinessService { @JvmStatic fun getInstance(): BroadOrderBusinessService = this }
