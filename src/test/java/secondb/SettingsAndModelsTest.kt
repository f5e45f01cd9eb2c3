/*
 * Covers several settings and model helpers. These are ExecutorConfig round-tripping a remote
 * Apollo toggle through preferences, the ABI checks that gate a patch behind JvmtiConfig and a
 * process exclude list, and ElementRegistry's lookups by key and index. They also include
 * DownloadInfo choosing between patch and full APK, and SimpleRoute's route id parsing. Apollo and
 * JvmtiConfig are shared state, so each test switches them off again at the end.
 */
package secondb

import abi.getSupportedAbis
import abi.isAbiSupported
import abi.needsAbiPatch
import app.layout.ElementRegistry
import com.didi.common.map.model.CardElement
import com.didichuxing.apollo.sdk.Apollo
import config.JvmtiConfig
import d8.SimpleRoute
import download.DownloadInfo
import download.DownloadResponse
import fu.ExecutorConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import overlay.OverlayElement
import util.AppInfo

@RunWith(RobolectricTestRunner::class)
class SettingsAndModelsTest {

    @Test
    fun executorSettingsComeFromRemoteToggleThroughPreferences() {
        val context = RuntimeEnvironment.getApplication()
        // With no remote toggle, the current config equals the default.
        assertEquals(ExecutorConfig.defaultConfig(), ExecutorConfig.getConfig())
        // The toggle supplies three fields. cpuCacheSize is absent from the map and reads back as
        // 128, and a trace value of 2 reads back as true.
        Apollo.set(ExecutorConfig.SP_CONFIG_NAME, true, mapOf("ioMaxSize" to 64, "keepAliveTime" to 3000, "trace" to 2))
        ExecutorConfig.saveToSp(context)
        val read = ExecutorConfig.readFromSp(context)
        assertEquals(listOf(64, 128, 3000L, true), listOf(read.ioMaxSize, read.cpuCacheSize, read.keepAliveTime, read.trace))
        Apollo.set(ExecutorConfig.SP_CONFIG_NAME, false)
    }

    @Test
    fun abiPatchNeedsSdkAbiSwitchAndProcessOffExcludeList() {
        val context = RuntimeEnvironment.getApplication()
        val abi = getSupportedAbis()[0]
        // With the device's first ABI, the check passes for (35, 35) and fails for (26, 28).
        assertTrue(isAbiSupported(35, 35, abi))
        assertFalse(isAbiSupported(26, 28, abi))
        // The patch is only needed once JvmtiConfig is on, and not when the current process name
        // is on the exclude list.
        assertFalse(needsAbiPatch(21, 35, abi, context))
        JvmtiConfig.set(true, emptyList())
        assertTrue(needsAbiPatch(21, 35, abi, context))
        JvmtiConfig.set(true, listOf(AppInfo.getProcessName(context)!!))
        assertFalse(needsAbiPatch(21, 35, abi, context))
        JvmtiConfig.set(false, emptyList())
    }

    @Test
    fun registryKeepsElementsByLayer() {
        val registry = ElementRegistry()
        val page = OverlayElement()
        registry.putElementWithData("page", page, "d")
        registry.putElements("cards", mutableListOf(page, CardElement()), null)
        // An empty list is not kept, so "empty" is missing from getKeys.
        registry.putElements("empty", mutableListOf(), null)
        assertSame(page, registry.findPage("page"))
        assertEquals("d", registry.getData("page"))
        // findCardElement gives null for "cards" even though its second element is a CardElement;
        // getCardElement by index 1 finds it, and index 2 is past the end.
        assertNull(registry.findCardElement("cards"))
        assertTrue(registry.getCardElement("cards", 1) is CardElement)
        assertNull(registry.getElement("cards", 2))
        assertEquals(setOf("page", "cards"), registry.getKeys())
    }

    @Test
    fun downloadInfoPicksPatchOrFullApkAndRouteIdParses() {
        // An empty patchUrl selects the full APK URL with isApk true, and patchSize is carried as
        // a Long.
        val response = DownloadResponse().apply { patchUrl = ""; apkUrl = "http://x/a.apk"; apkMD5 = "m"; patchSize = 5 }
        val full = DownloadInfo.from(response)
        assertEquals(listOf("http://x/a.apk", true, "m", 5L), listOf(full.downloadUrl, full.isApk, full.apkMD5, full.patchSize))
        response.patchUrl = "http://x/p.patch"
        assertEquals("http://x/p.patch" to false, DownloadInfo.from(response).let { it.downloadUrl to it.isApk })
        assertNull(DownloadInfo.from(null))
        // A numeric string parses, while a non-numeric or null id gives 0.
        assertEquals(listOf(42L, 0L, 0L), listOf("42", "abc", null).map { SimpleRoute(it, "t", "").parseRouteId() })
    }
}
