/*
 * Covers navigation and map helpers. These are the adapter that gives NavListener empty default
 * callbacks, the vector binder that places a position sample on a route segment, a gesture
 * listener that returns false for everything, the self-driving API found through SpiLoader, and
 * the emergency check. The emergency check combines process importance, screen interactivity,
 * online state and its own Boolean argument, all of which live in shared singletons or shadows, so
 * the last test sets the driver offline again.
 */
package locationnav

import android.app.ActivityManager
import android.os.PowerManager
import android.os.Process
import a3.MercatorPoint
import com.didi.hawiinav.common.utils.MercatorUtils
import com.didi.map.outer.map.DidiMapExt
import com.didi.map.outer.model.LatLng
import com.didi.map.outer.model.MapGestureListener
import com.didi.sdk.business.core.carstatus.NewStrategyStartOffCallback
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import f9.SelfDrivingApi
import j3.VecBindEngine
import navi.sdk.callback.NavEventAdapter
import navi.sdk.callback.NavListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import s7.NoOpMapListener
import sj.EmergencyStateService
import spi.SpiLoader
import u7.SelfDrivingHelper

@RunWith(RobolectricTestRunner::class)
class NavMapEmergencyTest {

    @Test
    fun navigationEventsReachOnlyTheOverriddenCallbacks() {
        val statuses = mutableListOf<Int>()
        // Only onStatus is overridden. The other calls below reach NavEventAdapter's defaults,
        // which record nothing, and onExternalCheck returns 0.
        val listener: NavListener = object : NavEventAdapter() {
            override fun onStatus(value: Int) { statuses += value }
        }
        listener.onStatus(3)
        listener.onStart()
        listener.onLatLng(LatLng(39.9, 116.3))
        assertEquals(listOf(3), statuses)
        assertEquals(0, listener.onExternalCheck(geo.NvPoint()))
    }

    @Test
    fun vecBindEngineBindsSamplesAlongAndBesideTheRouteToTheirSegment() {
        // The route and the expected positions are converted to Mercator with the same call, so
        // the values compared below are in one unit.
        fun m(lat: Double, lng: Double) = MercatorUtils.toMercator(LatLng(lat, lng))
        val engine: DidiMapExt.RouteBindEngine = VecBindEngine()
        // Four points make three segments: 0 goes north along 116.30, 1 goes east along 39.91, and
        // 2 goes north along 116.32.
        engine.setRoute(ArrayList(listOf(m(39.90, 116.30), m(39.91, 116.30), m(39.91, 116.32), m(39.93, 116.32)).map { p ->
            DidiMapExt.Mercator().apply { latitude = p.latitude; longitude = p.longitude }
        }))
        fun check(sample: LatLng, index: Int, offset: Float, onRoute: MercatorPoint) {
            val bound = engine.bindPos(sample, 90f, 5f, 10f, 1000L)
            assertTrue(bound.bindOk)
            assertEquals(90f, bound.heading)
            assertEquals(index, bound.index)
            assertEquals(offset, bound.shapeOffset, 1e-3f)
            // The offset rate is the fraction of the whole route, (index + shape offset) / 3. The
            // first sample gives (0 + 0.9) / 3 = 0.3.
            assertEquals((index + offset) / 3, bound.offsetRate, 1e-3f)
            assertEquals(onRoute.latitude, bound.pos.latitude, 1e-3)
            assertEquals(onRoute.longitude, bound.pos.longitude, 1e-3)
        }
        // This sample lies on segment 0, nine tenths of the way from 39.90 to 39.91. It binds
        // there with offset 0.9 and keeps its own position.
        check(LatLng(39.909, 116.30), 0, 0.9f, m(39.909, 116.30))
        // This sample is 0.0005 north of segment 1 and halfway along it. It projects onto the
        // route at (39.91, 116.31), with offset 0.5.
        check(LatLng(39.9105, 116.31), 1, 0.5f, m(39.91, 116.31))

        // An engine that never had setRoute called returns bindOk false, index -1 and offsetRate 0
        // instead of throwing.
        val unbound = VecBindEngine().bindPos(LatLng(39.909, 116.30), 90f, 5f, 10f, 1000L)
        assertFalse(unbound.bindOk)
        assertEquals(-1, unbound.index)
        assertEquals(0f, unbound.offsetRate)
    }

    @Test
    fun noOpMapListenerLeavesEveryGestureToTheMap() {
        val listener: MapGestureListener = NoOpMapListener()
        listener.onMapStable()
        // Every gesture callback returns false, so none of them reports the gesture as handled.
        assertFalse(listener.onSingleTap(1f, 2f) || listener.onScale(2f) || listener.onTwoFingerDown() || listener.onFling(1f, 1f))
    }

    @Test
    fun selfDrivingApiFoundThroughSpiEndsSelfDrivingAndSurvivesFailure() {
        // The !! fails the test if SpiLoader finds no implementation registered for
        // SelfDrivingApi.
        val api = SpiLoader.load(SelfDrivingApi::class.java).get()!!
        SelfDrivingHelper.start()
        // destroySelfDriving stops the helper that start put in the running state.
        api.destroySelfDriving()
        assertFalse(SelfDrivingHelper.running)
        // A second call with nothing running raises an IllegalStateException inside the
        // implementation. It is logged under the SelfDrivingAPIImpl tag instead of being passed to
        // the caller.
        api.destroySelfDriving()
        val error = ShadowLog.getLogsForTag("SelfDrivingAPIImpl").last()
        assertTrue(error.throwable is IllegalStateException)
    }

    @Test
    fun emergencyCheckRegisteredAtStartWeighsForegroundOnlineStateAndScreen() {
        val app = RuntimeEnvironment.getApplication()
        val activityManager = shadowOf(app.getSystemService(ActivityManager::class.java))
        val power = shadowOf(app.getSystemService(PowerManager::class.java))
        // Installs this process as the only running entry, with the given importance, so the check
        // reads it as in the foreground or in the background.
        fun importance(value: Int) = activityManager.setProcesses(listOf(ActivityManager.RunningAppProcessInfo().apply {
            pid = Process.myPid(); processName = app.packageName; importance = value
        }))
        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
        power.setIsInteractive(true)
        // Process in the foreground, screen on, argument true: the check returns true.
        assertEquals(true, EmergencyStateService.checkEmergency(true))

        importance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED)
        // Process cached, screen still on, argument false: the check returns false.
        assertEquals(false, EmergencyStateService.checkEmergency(false))
        power.setIsInteractive(false)
        // Turning the screen off with the same cached process and argument changes the result to
        // true.
        assertEquals(true, EmergencyStateService.checkEmergency(false))
        // After the start-off confirm callback runs with null arguments, argument false still
        // gives true, and argument true now gives false.
        NewStrategyStartOffCallback().onConfirm(null, null, null)
        assertEquals(true, EmergencyStateService.checkEmergency(false))
        assertEquals(false, EmergencyStateService.checkEmergency(true))
        // The online state lives in a shared singleton, so going offline stops it from leaking
        // into later tests.
        OnlineStateBusinessService.getInstance().goOffline()
    }
}
