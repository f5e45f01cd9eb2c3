/*
 * Stand-in for the maker's app-info helper (no registry serves it): the running application's
 * package name.
 */
package app

import com.didi.sdk.business.api.BusinessEnvironment

object AppInfo {
    @JvmStatic
    fun packageName(): String? = BusinessEnvironment.getInstance().appContext.packageName
}
