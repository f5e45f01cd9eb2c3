/*
 * Stores package update records as Gson JSON strings in an MMKV store keyed by each record's key,
 * plus a separate debug store. init must run first: it initializes MMKV, opens the JSON store, and
 * migrates records from the older Parcelable store before it opens the debug store. Writes go
 * through putPkg and reads through getPkg, and getAllPkg rebuilds a map by calling getPkg for
 * every stored key.
 */
package i30

import android.text.TextUtils
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean.PkgsBean
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

object MMKVUtils {
    private const val TAG = "MMKVUtils"

    //包更新信息（json数据）
    private var mmkvPkgJson: MMKV? = null //FIXME 不能轻易修改ID，否则就都读取不了之前的数据了

    //debug数据
    var mmkvPkgDebug: MMKV? = null

    //老版本的包更新信息（Parcelable数据）
    @Deprecated("由于老的存储Parcelable方式MMKV存在兼容性问题", replaceWith = ReplaceWith("MMKVUtils#mmkvPkgJson"))
    private var mmkvPkg: MMKV? = null

    /**
     * Returns null on success and the failure message otherwise. The JSON store has to be open
     * before migrate runs, because migrate reads its keys and writes through putPkg.
     */
    fun init(): String? {
        try {
            MMKV.initialize(DownloadMgr.getContext())
            mmkvPkgJson = MMKV.mmkvWithID("downloadpkg-json")
            migrate()
            mmkvPkgDebug = MMKV.mmkvWithID("downloadpkg-debug")
            return null
        } catch (t: Throwable) {
            t.printStackTrace()
            return t.localizedMessage
        }
    }

    /**
     * Records with an empty key are skipped, and nothing is written while the store is not yet
     * open.
     */
    fun putPkg(pkgsBean: PkgsBean) {
        try {
            if (!TextUtils.isEmpty(pkgsBean.key)) {
                val json = Gson().toJson(pkgsBean) ?: ""
                mmkvPkgJson?.encode(pkgsBean.key, json)
            }
        } catch (ex: Exception) {
            logging.DownloadLog.error("$TAG putPkg 失败：", ex)
        }
    }

    fun getPkg(key: String): PkgsBean? {
        try {
            if (!TextUtils.isEmpty(key)) {
                // A missing key gives null, and Gson turns that into a null result.
                val json = mmkvPkgJson?.decodeString(key)
                return Gson().fromJson(json, PkgsBean::class.java)
            }
        } catch (ex: Exception) {
            logging.DownloadLog.error("$TAG getPkg 失败：", ex)
        }
        return null
    }

    /**
     * Returns null when the store is not open. Entries that fail to decode are left out, because
     * getPkg logs the error and returns null.
     */
    fun getAllPkg(): HashMap<String, PkgsBean>? {
        mmkvPkgJson?.allKeys()?.let {
            val all = HashMap<String, PkgsBean>()
            try {
                it.forEach { key ->
                    val bean = getPkg(key)
                    if (bean != null) {
                        all[key] = bean
                    }
                }
            } catch (ex: Exception) {
                logging.DownloadLog.error("$TAG getAllPkg 失败：", ex)
            }
            return all
        }
        return null
    }

    fun removePkg(pkgBean: PkgsBean) {
        if (!TextUtils.isEmpty(pkgBean.key)) {
            mmkvPkgJson?.remove(pkgBean.key)
        }
    }

    fun clearAll() {
        mmkvPkgJson?.clearAll()
        mmkvPkg?.clearAll()
    }

    /**
     * 兼容老版本
     */
    fun migrate() {
        mmkvPkg = MMKV.mmkvWithID("downloadpkg")
        val jsonKeys = mmkvPkgJson?.allKeys()
        val parcelableKeys = mmkvPkg?.allKeys()
        // Migration happens only when the JSON store is empty and the old store has entries. The
        // old store is cleared afterwards, so this runs once.
        if (jsonKeys.isNullOrEmpty() && parcelableKeys != null && parcelableKeys.isNotEmpty()) {
            for (key in parcelableKeys) {
                var bean: PkgsBean? = null
                try {
                    bean = mmkvPkg?.decodeParcelable(key, PkgsBean::class.java)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                if (bean != null) {
                    putPkg(bean)
                    logging.DownloadLog.info("transfer迁移成功：$bean")
                }
            }
            mmkvPkg?.clearAll()
        }
    }
}
