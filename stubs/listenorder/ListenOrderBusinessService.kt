/*
 * Stand-in for the maker's listen-order service (not served by any registry), which the tree looks up
 * with getInstance() and asks for its page-name provider; one shared instance.
 */
package listenorder

import com.didi.sdk.business.api.PageNamedService

object ListenOrderBusinessService : PageNamedService() { @JvmStatic fun getInstance(): ListenOrderBusinessService = this }
