/*
 * Stand-in for the package-download SDK's offline package manager (no registry serves it): each
 * installed package is a folder of files served under a url prefix; a lookup opens the file that
 * the rest of the url names, or gives null.
 */
package com.didichuxing.pkg.download

import java.io.File
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

class OfflinePkgMgr private constructor() {
    private val pkgs = ConcurrentHashMap<String, File>()

    fun addPkg(urlPrefix: String, dir: File) { pkgs[urlPrefix] = dir }

    fun hasPkgs(): Boolean = pkgs.isNotEmpty()

    fun getPkgOffline(url: String): InputStream? {
        val (prefix, dir) = pkgs.entries.firstOrNull { url.startsWith(it.key) } ?: return null
        return File(dir, url.removePrefix(prefix)).takeIf { it.isFile }?.inputStream()
    }

    companion object {
        private val INSTANCE = OfflinePkgMgr()

        @JvmStatic
        fun getInstance(): OfflinePkgMgr = INSTANCE
    }
}
