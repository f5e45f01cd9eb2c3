/*
 * Tests MMKVUtils, which stores PkgsBean entries by key and migrates old Base64-encoded parcel
 * entries out of the "downloadpkg" preferences. It also checks PkgPaths' temp and cache locations.
 * Each store test calls init and then clearAll so earlier entries do not affect the key sets.
 */
package secondc

import android.content.Context
import android.os.Parcel
import android.util.Base64
import com.didichuxing.pkg.download.pojo.UpdateBean.PkgsBean
import i30.MMKVUtils
import i30.PkgPaths
import m60.DemoPackageCheck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PkgStoreTest {

    /**
     * Builds a bean with the given key and an optional type.
     */
    private fun bean(key: String?, type: String? = null) = PkgsBean().apply { this.key = key; this.type = type }

    @Test
    fun storesPackagesAsJsonByKey() {
        assertNull(MMKVUtils.init())
        MMKVUtils.clearAll()
        MMKVUtils.putPkg(bean("a1", "font"))
        MMKVUtils.putPkg(bean("b2"))
        // An empty key is not stored, so getAllPkg lists only a1 and b2.
        MMKVUtils.putPkg(bean(""))
        assertEquals("font", MMKVUtils.getPkg("a1")!!.type)
        assertNull(MMKVUtils.getPkg("missing"))
        assertEquals(setOf("a1", "b2"), MMKVUtils.getAllPkg()!!.keys)
        // Removal goes by key only; the bean passed has no type.
        MMKVUtils.removePkg(bean("a1"))
        assertEquals(setOf("b2"), MMKVUtils.getAllPkg()!!.keys)
    }

    @Test
    fun migrateMovesOldParcelEntriesIntoTheJsonStore() {
        MMKVUtils.init()
        MMKVUtils.clearAll()
        val parcel = Parcel.obtain().apply { bean("old", "voice").writeToParcel(this, 0) }
        val old = RuntimeEnvironment.getApplication().getSharedPreferences("downloadpkg", Context.MODE_PRIVATE)
        // The old entry is the parcel's bytes as Base64 under the bean's key, which is the form
        // migrate reads.
        old.edit().putString("old", Base64.encodeToString(parcel.marshall(), Base64.DEFAULT)).commit()
        parcel.recycle()
        MMKVUtils.migrate()
        assertEquals("voice", MMKVUtils.getPkg("old")!!.type)
        // Migration also empties the old preferences.
        assertTrue(old.all.isEmpty())
    }

    @Test
    fun packageFilesGoUnderTheirTypeFolder() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(PkgPaths.ensureTempDir(app).endsWith("/pkgsdownload_temp"))
        // Zips go under the temp folder by type and then key. Cache files go directly under the
        // cache folder, named by key.
        assertEquals(File(PkgPaths.ensureTempDir(app), "font/a1/pkgs.zip"), PkgPaths.getPkgsZipFor(bean("a1", "font")))
        assertEquals(File(PkgPaths.ensureCacheDir(app), "a1"), PkgPaths.getCacheFileFor(bean("a1")))
        assertFalse(DemoPackageCheck.isDemoPackage())
    }
}
