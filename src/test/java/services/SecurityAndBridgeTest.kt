/*
 * Robolectric tests for services loaded through the SPI loader: security reporting, device facts,
 * page jumps and the identity values exposed by PassPointState. The security wrapper keeps events,
 * touches and messages in static lists that tests read after driving the service. Those lists, the
 * user id, the company id and the feature toggle are shared across tests, so the After method puts
 * each of them back. Page jump tests read the intents Robolectric captured as started activities,
 * and use the shadow package manager to make an app URI resolvable.
 */
package services

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Base64
import android.view.MotionEvent
import com.didi.sdk.business.api.DebugConfigProvider
import com.didi.sdk.business.api.DeviceInfoService
import com.didi.sdk.business.api.PageJumpService
import com.didi.sdk.business.api.PassPointState
import com.didi.sdk.business.api.SecurityInitConfig
import com.didi.sdk.business.api.SecurityReportService
import com.didi.sdk.business.api.UserInfoProvider
import com.didi.security.wireless.adapter.SecurityWrapper
import com.didi.security.wireless.adapter.SecurityWrapper.Event
import com.didichuxing.apollo.sdk.Apollo
import com.peltelin.driver.R
import com.peltelin.driver.other.privacy.PrivacyProtocolManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import spi.SpiLoader

@RunWith(RobolectricTestRunner::class)
class SecurityAndBridgeTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Getters, so each use asks the loader again.
     */
    private val security get() = SpiLoader.load(SecurityReportService::class.java).get()!!
    private val jumper get() = SpiLoader.load(PageJumpService::class.java).get()!!
    private val state get() = SpiLoader.load(PassPointState::class.java).get()!!

    /**
     * Restores everything the tests change: wrapper records, user id, company id, and the
     * user-agent toggle back to on.
     */
    @After
    fun clear() {
        SecurityWrapper.events.clear()
        SecurityWrapper.hundredfourntqsugw()
        UserInfoProvider.getInstance().setUid(null)
        DebugConfigProvider.getInstance().companyId = ""
        Apollo.set("hhdriver_ua_rule_change", true)
    }

    @Test
    fun securityReportsAndTouchesReachTheSdk() {
        UserInfoProvider.getInstance().setUid("42")
        // The config's boolean selects the wrapper mode: true gives COM here, and false gives
        // UNCOM in the next test.
        security.init(SecurityInitConfig(app, true))
        security.reportGrabOrder("serving")
        val reporter = security.getTouchReporter()
        // A touch at x 3 must reach the wrapper unchanged.
        reporter.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 3f, 4f, 0))
        reporter.onMessage("order 7")

        assertEquals(SecurityWrapper.uMode.COM, SecurityWrapper.mode)
        // The event carries the user id that was set before reporting.
        assertEquals(listOf(Event("event_grab_order", "serving", "42")), SecurityWrapper.events)
        assertEquals(3f, SecurityWrapper.touches.single().x)
        assertEquals(listOf("order 7"), SecurityWrapper.messages)
        // encryptParam's output here equals the Base64 of the input without line breaks.
        assertEquals(Base64.encodeToString("a=1".toByteArray(), Base64.NO_WRAP), security.encryptParam("a=1"))
        // reset empties both the recorded touches and the recorded messages.
        reporter.reset()
        assertTrue(SecurityWrapper.touches.isEmpty() && SecurityWrapper.messages.isEmpty())
    }

    @Test
    fun eachReportTakesItsEventAndTheAccountOfThatMoment() {
        security.init(SecurityInitConfig(app, false))
        UserInfoProvider.getInstance().setUid("1")
        security.reportRefuseOrder("a")
        security.reportGrabOrderJoin("b")
        // Changing the uid between reports shows each event takes the uid current at report time,
        // not the one at init.
        UserInfoProvider.getInstance().setUid("2")
        security.reportStartCharge("c")
        security.reportStopCharge("d")
        security.reportSpeedOrder("e")

        assertEquals(SecurityWrapper.uMode.UNCOM, SecurityWrapper.mode)
        assertEquals(
            listOf(
                Event("event_refuse_order", "a", "1"), Event("event_grab_order_join", "b", "1"),
                Event("event_start_charge", "c", "2"), Event("event_stop_charge", "d", "2"),
                Event("event_speed_order", "e", "2")
            ),
            SecurityWrapper.events
        )
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    fun deviceFactsComeFromTheDevice() {
        // The operator name is served by the shadow telephony manager.
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setNetworkOperatorName("Carrier")
        val info = SpiLoader.load(DeviceInfoService::class.java).get()!!

        assertEquals(Build.MODEL, info.getDeviceModel())
        assertEquals("Carrier", info.getOperatorName())
        assertEquals("fr-FR", info.getLanguageTag())
        assertEquals("FR", info.getLocale()!!.country)
        assertEquals(Build.FINGERPRINT, info.getBuildInfo())
    }

    @Test
    fun webUrlsOpenTheWebPageAndAppUrisGoToTheRouter() {
        // An upper-case HTTPS scheme still counts as a web address: the view intent keeps the URL
        // as given, carries the title extra and names no package.
        jumper.jumpUrl("HTTPS://h5.example/help", 0, "Help")
        val web = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, web.action)
        assertEquals("HTTPS://h5.example/help", web.dataString)
        assertEquals("Help", web.getStringExtra("title"))
        assertNull(web.`package`)

        // App URIs are aimed at this app's own package, so they stay inside the app.
        jumper.jumpUri(Uri.parse("hhmvpdriver://order/detail"), 0, null)
        val page = shadowOf(app).nextStartedActivity
        assertEquals("hhmvpdriver://order/detail", page.dataString)
        assertEquals(app.packageName, page.`package`)
    }

    @Test
    fun pageJumpRules() {
        assertEquals("hhmvpdriver://order/detail", jumper.buildDefaultUri("order/detail"))
        // buildUri joins scheme and path with ://, and buildDefaultUri uses the hhmvpdriver
        // scheme.
        assertEquals("kfhxzdriver://home", jumper.buildUri("kfhxzdriver", "home", null))
        assertTrue(jumper.isAppScheme("hhinternaldriver"))
        assertTrue(jumper.isAppScheme("hhmvpdriver2")) // prefix match
        assertFalse(jumper.isAppScheme("https"))
        assertFalse(jumper.isAppScheme(null))

        val uri = Uri.parse("hhmvpdriver://order/detail")
        // canJump stays false until some activity handles the URI's scheme through a view filter
        // in the default category.
        assertFalse(jumper.canJump(uri))
        val page = ComponentName(app, "com.peltelin.driver.OrderPage")
        shadowOf(app.packageManager).addActivityIfNotPresent(page)
        shadowOf(app.packageManager).addIntentFilterForActivity(page, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("hhmvpdriver")
        })
        assertTrue(jumper.canJump(uri))

        jumper.navigateUrl("https://h5.example/x") // navigateUrl always routes, even a web address
        assertEquals(app.packageName, shadowOf(app).nextStartedActivity.`package`)
        // openPrivacyProtocol opens the fixed privacy URL.
        jumper.openPrivacyProtocol(app)
        assertEquals(PrivacyProtocolManager.PRIVACY_URL, shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun passPointStateGivesTheAppIdentity() {
        DebugConfigProvider.getInstance().companyId = "7"

        // With a company id and the toggle on, the company id is embedded in the user agent's
        // marker segment.
        assertTrue(state.getUserAgent()!!.startsWith("mvpdriver/Android/"))
        assertTrue(state.getUserAgent()!!.contains(" _didigsui_7_ Android/"))
        assertEquals(0, state.getUnionAppFlag())
        assertEquals(5, state.getRoleValue())
        assertEquals(app.getColor(R.color.main_color), state.getMainColor())
        assertEquals("130001", state.getResourceAppId())
        // The device info string ends in labelled fields; only companyId is filled here and the
        // rest stay empty.
        assertTrue(state.getDeviceInfo()!!.endsWith("-companyId(7)-msgGateType()-wxKey()-passportChannel()"))
        assertFalse(state.isDebuggable())
    }

    @Test
    fun userAgentKeepsItsMarkerWithoutCompanyIdOrToggle() {
        // With no company id, or with the toggle off, the marker appears without an id.
        assertTrue(state.getUserAgent()!!.contains(" _didigsui_ Android/"))
        DebugConfigProvider.getInstance().companyId = "7"
        Apollo.set("hhdriver_ua_rule_change", false)
        assertTrue(state.getUserAgent()!!.contains(" _didigsui_ Android/"))
    }
}
