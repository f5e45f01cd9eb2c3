/*
 * Stand-in for the maker's order-task service (not served by any registry), which the tree looks up
 * with getInstance() and asks for its page-name provider; one shared instance.
 */
package ordertask

import com.didi.sdk.business.api.PageNamedService

object OrderTaskBusinessService : PageNamedService() { @JvmStatic fun getInstance(): OrderTaskBusinessService = this }
