/*
 * Reports ready by asking the offline package manager whether it holds any package.
 */
package dc

import com.didichuxing.pkg.download.OfflinePkgMgr

/**
 * The offline bundle is ready once the package manager holds an installed package.
 */
object OfflineBundle {
    fun isOfflineInit(): Boolean = OfflinePkgMgr.getInstance().hasPkgs()
}
