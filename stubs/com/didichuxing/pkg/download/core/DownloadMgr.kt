/*
 * Stand-in for the package-download SDK's manager (no registry serves it): only the context it
 * works in, the running application as BusinessEnvironment holds it.
 */
package com.didichuxing.pkg.download.core

import android.content.Context
import com.didi.sdk.business.api.BusinessEnvironment

object DownloadMgr {
    @JvmStatic
    fun getContext(): Context = BusinessEnvironment.getInstance().appContext
}
