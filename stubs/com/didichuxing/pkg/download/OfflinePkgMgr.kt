/*
 * Stand-in for the package-download SDK's offline package manager (no registry serves it): the
 * installed packages are the folders the package download leaves in its cache under the type
 * "offline" (i30.PkgPaths: pkgdownload/offline/<package>/), each holding its files as
 * <host>/<path>; a lookup opens the file a url names in the first package that has it, or gives
 * null.
 */
package com.didichuxing.pkg.download

import android.net.Uri
import i30.PkgPaths
import java.io.File
import java.io.InputStream

class OfflinePkgMgr private constructor() {
    private fun pkgs() = PkgPaths.getCacheFile("offline").listFiles { f -> f.isDirectory }.orEmpty()

    fun hasPkgs(): Boolean = pkgs().isNotEmpty()

    fun getPkgOffline(url: String): InputStream? {
        val uri = Uri.parse(url)
        val path = (uri.host ?: return null) + uri.path.orEmpty()
        return pkgs().map { File(it, path) }.firstOrNull { it.isFile }?.inputStream()
    }

    companion object {
        private val INSTANCE = OfflinePkgMgr()

        @JvmStatic
        fun getInstance(): OfflinePkgMgr = INSTANCE
    }
}
