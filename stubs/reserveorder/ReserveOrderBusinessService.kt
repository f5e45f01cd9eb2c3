/*
 * Stand-in for the maker's reserved-order service (not served by any registry), which the tree looks up
 * with getInstance() and asks for its page-name provider; one shared instance.
 */
package reserveorder

import com.didi.sdk.business.api.PageNamedService

object ReserveOrderBusinessService : PageNamedService() { @JvmStatic fun getInstance(): ReserveOrderBusinessService = this }
