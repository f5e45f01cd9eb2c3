/*
 * Checks BizServerConfig's lookups over a JSON cache, with a fresh anonymous subclass built for
 * each JSON string. getConfigUrl returns a non-empty top-level string, else a string under
 * https_url, and null for other values. Unset polling intervals and switches fall back to
 * defaults, and polling values are given in seconds and returned in milliseconds.
 */
package second.config

import com.didi.sdk.business.config.BizServerConfig
import com.didi.sdk.business.config.BizServerConfigCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BizServerConfigTest {

    private fun config(json: String) = object : BizServerConfig(BizServerConfigCache(json)) {}

    @Test
    fun configUrlFallsBackToHttpsUrlStrings() {
        val config = config(
            """{"a":"https://top","b":"","https_url":{"b":"https://nested","c":3,"d":{"x":1}}}"""
        )
        assertEquals("https://top", config.getConfigUrl("a"))
        // The empty top-level "b" is skipped, so the nested https_url value is used. The number
        // under "c" and the object under "d" give null.
        assertEquals("https://nested", config.getConfigUrl("b"))
        assertNull(config.getConfigUrl("c"))
        assertNull(config.getConfigUrl("d"))
        assertNull(config("{}").getConfigUrl("a"))
    }

    @Test
    fun aboutInfoIsTheConfiguredList() {
        assertEquals(2, config("""{"about_info":[{"title":"a"},{"title":"b"}]}""").getAboutInfo<Any>()?.size)
    }

    @Test
    fun pollingAndSwitchesUseTheirDefaults() {
        val empty = config("{}")
        assertEquals(60_000L, empty.getPollingCheckOrderStatusMillis())
        assertEquals(1_800_000L, empty.getPollingCheckConfigMillis())
        // The defaults are true for listen_check_v2 and false for hidden_changepassword_entrance.
        // A configured 0 or 1 flips them.
        assertEquals(true, empty.isListenCheckV2())
        assertEquals(false, empty.isHiddenChangePasswordEntrance())
        val set = config("""{"polling_check_order_status":5,"listen_check_v2":0,"hidden_changepassword_entrance":1,"thermodynamic_chart_polling":3000000}""")
        // 5 seconds times 1000 gives 5000 ms.
        assertEquals(5_000L, set.getPollingCheckOrderStatusMillis())
        assertEquals(false, set.isListenCheckV2())
        assertEquals(true, set.isHiddenChangePasswordEntrance())
        // 3,000,000 times 1000 gives 3,000,000,000, which is more than Int can hold, so the
        // conversion must be done in Long.
        assertEquals(3_000_000_000L, set.getThermodynamicChartPollingMillis())
    }
}
