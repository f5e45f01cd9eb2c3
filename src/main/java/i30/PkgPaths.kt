/*
 * Maps package records to files under two app directories: one for temporary downloads and one for
 * the finished cache. Each directory path is resolved once, preferring the app's external files
 * dir and falling back to internal storage. The result is kept in a field where an empty string
 * means not yet resolved.
 */
package i30

import android.content.Context
import android.text.TextUtils
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean.PkgsBean
import java.io.File

/**
 * 缓存文件管理
 */
object PkgPaths {
    private var sTempCacheDir = ""
    private var sCacheDir = ""

    fun ensureTempDir(context: Context): String {
        if (TextUtils.isEmpty(sTempCacheDir)) {
            sTempCacheDir = (context.getExternalFilesDir("pkgsdownload_temp")
                ?: File(context.filesDir, "pkgsdownload_temp")).absolutePath
        }
        return sTempCacheDir
    }

    fun ensureCacheDir(context: Context): String {
        if (TextUtils.isEmpty(sCacheDir)) {
            sCacheDir = (context.getExternalFilesDir("pkgdownload")
                ?: File(context.filesDir, "pkgdownload")).absolutePath
        }
        return sCacheDir
    }

    fun getTempFile(pkgPath: String): File {
        val dir = ensureTempDir(DownloadMgr.getContext())
        return File(dir, pkgPath)
    }


    fun getCacheFile(pkgPath: String): File {
        val dir = ensureCacheDir(DownloadMgr.getContext())
        return File(dir, pkgPath)
    }

    /**
     * With type "font" and key "a", the path is <temp>/font/a; with no type, it is <temp>/a.
     */
    fun getTempFileFor(dataBean: PkgsBean): File {
        return if (!TextUtils.isEmpty(dataBean.type)) {
            getTempFile("${dataBean.type}${File.separator}${dataBean.key}")
        } else {
            getTempFile(dataBean.key)
        }
    }

    fun getCacheFileFor(dataBean: PkgsBean): File {
        return if (!TextUtils.isEmpty(dataBean.type)) {
            getCacheFile("${dataBean.type}${File.separator}${dataBean.key}")
        } else {
            getCacheFile(dataBean.key)
        }
    }

    /**
     * The bean's temp path is treated as a directory that holds pkgs.zip.
     */
    fun getPkgsZipFor(pkgsBean: PkgsBean): File {
        val file = getTempFileFor(pkgsBean)
        return File(file, "pkgs.zip")
    }
}
