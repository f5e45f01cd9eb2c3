/*
 * Tests the dead-reckoning location plugin and its worker dispatchers. The plugin is found through
 * SpiLoader by alias, started, and fed fused locations through the native listener held in
 * NativeUtils.listener. Native entry points are observed in JniUtils.calls as pairs of call name
 * and arguments. Work bound for fusion runs on vdrThreadDispatcher, so tests call drain before
 * reading calls. reset stops the plugin and clears the call and sample records, because the
 * plugin, dispatcher and recorder persist from one test to the next.
 */
package locationnav

import android.hardware.Sensor
import android.hardware.SensorManager
import com.didi.flp.v3.DeviceModelTask
import com.didi.flp.v3.OrderIdTask
import com.didi.flp.v3.RgBytesUpdateTask
import com.didi.flp.v3.RouteIdsUpdateTask
import com.didi.flp.v3.Utils
import com.didi.flp.v3.VDRLocationPlugin
import com.didi.flp.v3.VDRLocationPlugin.LowConfidenceStatusEnum
import com.didi.flp.v3.VDRLocationPlugin.SlopeStatusEnum
import com.didi.flp.v3.WifiLocationUpdateTask
import com.didi.flp.v3.jni.JniUtils
import com.didi.flp.v3.jni.NativeUtils
import com.didi.flp.v3.vdrThreadDispatcher
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraGNSSCalInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager
import com.didichuxing.bigdata.dp.locsdk.common.utils.logWorkThreadDispatcher
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSensor
import spi.SpiLoader
import xy.VdrRecorder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class VdrFusionTest {

    /**
     * The getter looks the plugin up again on every access, and the cast fails if the alias
     * resolves to another plugin type.
     */
    private val plugin get() = SpiLoader.load(DLocationPlugin::class.java).get("alias_didi_vdr") as VDRLocationPlugin
    /**
     * Locations and status callbacks go into the same list, so one assertion checks both their
     * values and the order they arrived in.
     */
    private val got = mutableListOf<Any>()
    private val listener = object : DLocationListener {
        override fun onLocationChanged(location: DLocation) { got += location }
    }

    @Before
    fun reset() {
        // Stopping and then draining makes the stopVDR of an earlier test land before the record
        // is cleared, so it cannot appear in this test's calls.
        plugin.stop()
        drain()
        JniUtils.calls.clear()
        VdrRecorder.instance.samples.clear()
    }

    /**
     * Queues a marker task and waits up to five seconds for it to run. Tests rely on it running
     * after every task queued before it.
     */
    private fun drain() {
        val done = CountDownLatch(1)
        vdrThreadDispatcher().execute { done.countDown() }
        done.await(5, TimeUnit.SECONDS)
    }

    private fun names() = JniUtils.calls.map { it.first }

    /**
     * Builds a location at the given latitude whose VDR extra carries the slope and low-confidence
     * codes. Both default to -1.
     */
    private fun fused(lat: Double, slope: Int = -1, low: Int = -1) = DLocation(lat, 116.0).apply {
        dLocationExtraMap[DLocationExtraVDRInfo::class.java.name] = DLocationExtraVDRInfo(slope, low)
    }

    @Test
    fun pluginFoundThroughSpiRunsFusionAndFansOutLocations() {
        val p = plugin
        Utils.sLastSuccessEphemerisFilePath = "/data/eph.bin"
        p.setLocationListener(listener)
        p.setSlopeStatusCallBack(object : VDRLocationPlugin.SlopeStatusCallBack {
            override fun onSlopeStatusChanged(slopeStatus: SlopeStatusEnum) { got += slopeStatus }
        })
        p.setLowConfidenceStatusCallBack(object : VDRLocationPlugin.LowConfidenceStatusCallBack {
            override fun onLowConfidenceStatusChanged(lowConfidenceStatusEnum: LowConfidenceStatusEnum) { got += lowConfidenceStatusEnum }
        })
        p.setGnssCalResultCallBack(object : VDRLocationPlugin.GnssCalResultCallBack {
            override fun onGnssCalResult(dLocationExtraGNSSCalInfo: DLocationExtraGNSSCalInfo) { got += dLocationExtraGNSSCalInfo }
        })
        p.start()
        // The second start adds no native calls, so only one initWrapper and one startVDR are
        // recorded.
        p.start()
        drain()
        assertEquals(listOf("initWrapper", "startVDR", "setEphFilePath"), names())
        // The stored ephemeris path is passed to setEphFilePath as the call's first argument.
        assertEquals("/data/eph.bin", JniUtils.calls[2].second[0])

        val gnss = DLocationExtraGNSSCalInfo()
        val location = fused(39.9, slope = 1, low = 1).apply { dLocationExtraMap[DLocationExtraGNSSCalInfo::class.java.name] = gnss }
        NativeUtils.listener!!.onFuseLocChanged(location)
        // One fused location with slope 1 and low confidence 1 fans out as the location, then
        // TUNNEL_IN, then LOW, then the GNSS extra taken from the same location.
        assertEquals(listOf(location, SlopeStatusEnum.TUNNEL_IN, LowConfidenceStatusEnum.LOW, gnss), got)

        JniUtils.calls.clear()
        p.reStart()
        p.destroy()
        drain()
        // reStart stops and then runs the full start sequence again, including the ephemeris path.
        // destroy ends with stopVDR.
        assertEquals(listOf("stopVDR", "initWrapper", "startVDR", "setEphFilePath", "stopVDR"), names())
        p.removeLocationListener(listener)
        // The ephemeris path is a static field, so it is cleared to keep it out of later tests.
        Utils.sLastSuccessEphemerisFilePath = ""
    }

    @Test
    fun onlyValidFusedLocationsAreDispatched() {
        val p = plugin
        p.setLocationListener(listener)
        p.start()
        drain()
        val native = NativeUtils.listener!!
        native.onFuseLocChanged(null)
        native.onFuseLocChanged(DLocation(Double.NaN, 116.0))
        native.onFuseLocChanged(DLocation(91.0, 116.0))
        // A null location, a NaN latitude and latitude 91 are all dropped before the listener.
        // Only two log entries are made for the three.
        assertEquals(emptyList<Any>(), got)
        assertEquals(2, ShadowLog.getLogsForTag("LocationLogger").size)

        val slopes = mutableListOf<Any>()
        p.setSlopeStatusCallBack(object : VDRLocationPlugin.SlopeStatusCallBack {
            override fun onSlopeStatusChanged(slopeStatus: SlopeStatusEnum) { slopes += slopeStatus }
        })
        p.setLowConfidenceStatusCallBack(object : VDRLocationPlugin.LowConfidenceStatusCallBack {
            override fun onLowConfidenceStatusChanged(lowConfidenceStatusEnum: LowConfidenceStatusEnum) { slopes += lowConfidenceStatusEnum }
        })
        native.onFuseLocChanged(fused(39.9, slope = 0, low = 0))
        native.onFuseLocChanged(fused(39.9, slope = 2, low = 2))
        // Codes 0 map to TUNNEL_OUT and HIGH. Codes 2 pass through without triggering either
        // status callback.
        assertEquals(listOf(SlopeStatusEnum.TUNNEL_OUT, LowConfidenceStatusEnum.HIGH), slopes)
        // Both locations carrying status codes are valid, so the listener still receives them.
        assertEquals(2, got.size)

        p.removeLocationListener(listener)
        native.onFuseLocChanged(fused(39.9))
        // Once the listener is removed, later fused locations reach no one.
        assertEquals(2, got.size)
        assertEquals(listOf("initWrapper", "startVDR"), names())
    }

    @Test
    fun sensorSamplesReachFusionWhileThePluginRunsAndAreRecorded() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        @Suppress("DEPRECATION")
        val types = intArrayOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_ORIENTATION, Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_PRESSURE)
        val sensors = types.map { ShadowSensor.newInstance(it).also(shadowOf(manager)::addSensor) }
        fun send(sensor: Sensor) = shadowOf(manager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(sensor, floatArrayOf(1f, 2f, 3f)).setTimestamp(5_000_000).build())
        plugin.start()
        // Each sensor sends one event with values 1, 2, 3 and a timestamp of 5_000_000
        // nanoseconds.
        sensors.forEach(::send)
        plugin.destroy()
        // This event arrives after destroy, and it reaches neither native code nor the recorder.
        send(sensors[0])
        drain()

        // Only acceleration, gyroscope and orientation are forwarded to native code. Magnetic
        // field and pressure produce no native call.
        assertEquals(listOf("initWrapper", "startVDR", "updateAcceleration", "updateGyroscope", "updateOrientation", "stopVDR"), names())
        assertArrayEquals(floatArrayOf(1f, 2f, 3f), JniUtils.calls[2].second[0] as FloatArray, 0f)
        // The 5_000_000 nanosecond timestamp reaches native code as 5, that is, in milliseconds.
        assertEquals(5L, JniUtils.calls[2].second[2])
        val samples = VdrRecorder.instance.samples
        // The recorder keeps all five samples, in the order they were sent, under its own type
        // codes.
        assertEquals(listOf(0, 1, 5, 3, 2), samples.map { it.type })
        // The pressure sample is recorded with only its first value, 1, its other two axes as 0,
        // and time 5.
        assertEquals(VdrRecorder.Sample(1f, 0f, 0f, 2, 5L), samples[4])
    }

    @Test
    fun tasksHandTheirDataToFusionOnTheDispatcher() {
        val bytes = byteArrayOf(1, 2, 3)
        val ids = longArrayOf(11, 12)
        val wifi = DidiWifiLocation()
        ShadowBuild.setModel("Pixel")
        // DeviceModelTask is a single shared object. The others carry their own data, and all five
        // run on the dispatcher in the order submitted.
        listOf(DeviceModelTask, OrderIdTask(7, "order-1"), RgBytesUpdateTask(bytes), RouteIdsUpdateTask(ids, 12),
            WifiLocationUpdateTask(wifi)).forEach(vdrThreadDispatcher()::execute)
        drain()
        // With no device model set, setDeviceModel receives an empty string.
        ShadowBuild.setModel(null)
        vdrThreadDispatcher().execute(DeviceModelTask)
        drain()
        // updateRgBytes receives the array together with its length, 3. updateRouteIds receives
        // the id array and 12 as a Long.
        assertEquals(listOf(
            "setDeviceModel" to listOf("Pixel"), "setOrderId" to listOf(7, "order-1"), "updateRgBytes" to listOf(bytes, 3),
            "updateRouteIds" to listOf(ids, 12L), "updateWifiLocation" to listOf(wifi), "setDeviceModel" to listOf("")),
            JniUtils.calls.toList())
    }

    @Test
    fun dispatchersLogTaskFailuresAndStopTogether() {
        val ran = CountDownLatch(1)
        // A task that throws does not stop the worker: the next task still runs, and the exception
        // is logged under the locsdk tag.
        logWorkThreadDispatcher.execute { throw IllegalStateException("boom") }
        logWorkThreadDispatcher.execute { ran.countDown() }
        ran.await(5, TimeUnit.SECONDS)
        assertEquals("boom", ShadowLog.getLogsForTag("locsdk").single { it.throwable != null }.throwable.message)
        val vdr = vdrThreadDispatcher()
        // vdrThreadDispatcher returns the dispatcher registered in the manager under "VDR".
        assertSame(vdr, DLocationThreadDispatcherManager.getDispatcher("VDR"))
        DLocationThreadDispatcherManager.stopAll()
        // stopAll removes every registration. Asking for vdrThreadDispatcher afterwards gives a
        // new dispatcher instead of the stopped one.
        assertNull(DLocationThreadDispatcherManager.getDispatcher("Log"))
        assertNotSame(vdr, vdrThreadDispatcher())
    }
}
