/*
 * Runs vehicle dead-reckoning location fusion through native code and passes its output to
 * registered listeners and callbacks. start() starts a VdrSensorSource on the calling thread and
 * queues native initialisation on dispatcher(). That queued task registers a native listener,
 * which feeds each fused location into locationOutPutStrategy. There, invalid locations are
 * dropped and valid ones are handed to four callback sets. stop() stops the sensors and queues the
 * native stop, and the isRunning flag keeps repeated start or stop calls from doing anything.
 */
package com.didi.flp.v3

import androidx.annotation.Keep

import com.didi.flp.utils.ApolloProxy
import com.didi.flp.v3.jni.JniUtils
import com.didi.flp.v3.jni.NativeUtils
import com.didi.sdk.business.api.BusinessEnvironment
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraGNSSCalInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin
import com.didichuxing.bigdata.dp.locsdk.common.ext.isLocCorrect
import com.didichuxing.bigdata.dp.locsdk.common.ext.isNaNError
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

import logging.LocationLogger

import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

import spi.ServiceProvider
import eskf.EskfConfig
import xy.VdrSensorSource

@Keep
@ServiceProvider(alias = "alias_didi_vdr", value = DLocationPlugin::class)
open class VDRLocationPlugin : DLocationPlugin {

    companion object {
        /**
         * Created eagerly when the class loads, and instance always returns this same object.
         */
        private val vdrLocationPlugin = VDRLocationPlugin()

        val instance: VDRLocationPlugin
            get() = vdrLocationPlugin
    }

    /**
     * Set to true only at the end of start() and to false at the end of stop(). Both methods
     * return early when the flag already matches.
     */
    val isRunning by lazy { AtomicBoolean(false) }

    /**
     * Adding the same listener twice keeps one entry. Iteration works on a snapshot, so listeners
     * may be added or removed during a dispatch without a ConcurrentModificationException.
     */
    private val mDLocationListenerList by lazy { CopyOnWriteArraySet<DLocationListener>() }

    private val mSlopeStatusCallBackList by lazy { CopyOnWriteArraySet<SlopeStatusCallBack>() }

    private val mLowConfidenceStatusCallBackList by lazy { CopyOnWriteArraySet<LowConfidenceStatusCallBack>() }

    private val mGnssCalResultCallBackList by lazy { CopyOnWriteArraySet<GnssCalResultCallBack>() }

    /**
     * Null until the first start(). It is replaced on each start and stopped in stop().
     */
    private var sensorSource: VdrSensorSource? = null

    interface SlopeStatusCallBack {
        fun onSlopeStatusChanged(slopeStatus: SlopeStatusEnum)
    }

    enum class SlopeStatusEnum {
        TUNNEL_OUT, TUNNEL_IN
    }

    interface LowConfidenceStatusCallBack {
        fun onLowConfidenceStatusChanged(lowConfidenceStatusEnum: LowConfidenceStatusEnum)
    }

    enum class LowConfidenceStatusEnum {
        LOW, HIGH
    }

    interface GnssCalResultCallBack {
        fun onGnssCalResult(dLocationExtraGNSSCalInfo: DLocationExtraGNSSCalInfo)
    }

    /**
     * Called from the native listener. A null location passes both checks below, but every loop
     * then skips it through its null checks, so nothing is dispatched.
     */
    private fun locationOutPutStrategy(location: DLocation?) {
        // Invalid fused locations are only logged, never dispatched
        if (location != null && location.isNaNError) {
            LogHelper.i("[ESKF] --> DLocation isNaNError")
            LocationLogger.log("Nan", location)
            return
        }

        // A location that passes the NaN check but fails isLocCorrect is also only logged and
        // dropped.
        if (location != null && !location.isLocCorrect) {
            LogHelper.i("[ESKF] --> DLocation locCorrect")
            LocationLogger.log("Correct", location)
            return
        }

        for (locationListener in mDLocationListenerList) {
            if (location != null) {
                locationListener.onLocationChanged(location)
            }
        }

        // The VDR extra is read again for each callback. slopeStatus 0 maps to TUNNEL_OUT and 1
        // maps to TUNNEL_IN, while any other value, such as 2, calls nothing.
        for (slopeStatusCallBack in mSlopeStatusCallBackList) {
            val dLocationExtraVDRInfo =
                location?.getDLocationExtra(DLocationExtraVDRInfo::class.java)
            dLocationExtraVDRInfo?.let {
                when (dLocationExtraVDRInfo.slopeStatus) {
                    0 -> {
                        slopeStatusCallBack.onSlopeStatusChanged(SlopeStatusEnum.TUNNEL_OUT)
                    }
                    1 -> {
                        slopeStatusCallBack.onSlopeStatusChanged(SlopeStatusEnum.TUNNEL_IN)
                    }
                }
            }
        }

        // Runs for every accepted location that carries a VDR extra, so a callback hears the same
        // status repeatedly, not only when it changes.
        for (lowConfidenceStatusCallBack in mLowConfidenceStatusCallBackList) {
            val dLocationExtraVDRInfo =
                location?.getDLocationExtra(DLocationExtraVDRInfo::class.java)
            dLocationExtraVDRInfo?.let {
                // 0 (not low) means HIGH confidence and 1 means LOW.
                when (dLocationExtraVDRInfo.lowConfidenceStatus) {
                    0 -> {
                        lowConfidenceStatusCallBack.onLowConfidenceStatusChanged(
                            LowConfidenceStatusEnum.HIGH
                        )
                    }
                    1 -> {
                        lowConfidenceStatusCallBack.onLowConfidenceStatusChanged(
                            LowConfidenceStatusEnum.LOW
                        )
                    }
                }
            }
        }

        // Read straight from dLocationExtraMap by class name and cast with as?. A missing entry,
        // or one of another type, becomes null and the callback is skipped.
        for (gnssCalResultCallBack in mGnssCalResultCallBackList) {
            val dLocationExtraGNSSCalInfo =
                location?.dLocationExtraMap?.get(DLocationExtraGNSSCalInfo::class.java.name) as? DLocationExtraGNSSCalInfo
            dLocationExtraGNSSCalInfo?.let { gnssCalResultCallBack.onGnssCalResult(it) }
        }
    }

    /**
     * Stops the fusion as stop() does, so native VDR does not keep running after destroy.
     */
    override fun destroy() {
        super.destroy()
        stop()
    }

    /**
     * stop() clears isRunning first, so the guard in start() does not skip the restart.
     */
    override fun reStart() {
        stop()
        start()
    }

    fun removeGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackList.remove(gnssCalResultCallBack)
    }

    /**
     * The super call and the local set are both updated, because locationOutPutStrategy only
     * dispatches to the local set.
     */
    override fun removeLocationListener(locationListener: DLocationListener) {
        super.removeLocationListener(locationListener)
        mDLocationListenerList.remove(locationListener)
    }

    fun removeLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.remove(lowConfidenceStatusCallBack)
    }

    fun removeSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.remove(slopeStatusCallBack)
    }

    fun setGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackList.add(gnssCalResultCallBack)
    }

    override fun setLocationListener(locationListener: DLocationListener) {
        super.setLocationListener(locationListener)
        mDLocationListenerList.add(locationListener)
    }

    fun setLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.add(lowConfidenceStatusCallBack)
    }

    fun setSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.add(slopeStatusCallBack)
    }

    override fun start() {
        if (isRunning.get()) return

        // Native setup runs on the dispatcher, while the sensor source below starts at once on the
        // caller's thread. Sensor start can therefore come before native initialisation finishes.
        dispatcher().execute {
            val isDebug = false
            // The fusion settings are read from ApolloProxy on every start, so a restart picks up
            // changed configuration.
            val isUseGnss = ApolloProxy.getInstance().getFusionConfig().isUseGnss
            val fusionVersion = ApolloProxy.getInstance().getFusionConfig().fusionVersion
            val is84 = ApolloProxy.getInstance().getFusionConfig().is84
            LogHelper.i(
                "ESKF start isMinSystem=" + EskfConfig.isNeedUseEskfMinSystem + ", IS_DEBUG=" + isDebug + ", isUseGnss=" + isUseGnss + ", fusionVersion=" + fusionVersion + ", is84=" + is84
            )
            JniUtils.initWrapper(
                -2,
                isDebug,
                EskfConfig.isNeedUseEskfMinSystem,
                isUseGnss,
                fusionVersion,
                is84
            )

            JniUtils.startVDR()

            // The ephemeris path is passed only after a non-empty path has been recorded.
            if (Utils.sLastSuccessEphemerisFilePath.isNotEmpty()) {
                JniUtils.setEphFilePath(Utils.sLastSuccessEphemerisFilePath)
            }

            // Registered after startVDR, so fused output reaches locationOutPutStrategy only once
            // the native side is running.
            NativeUtils.setFuseLocNativeListener(object : NativeUtils.FuseLocListener4Native {
                override fun onFuseLocChanged(location: DLocation?) {
                    locationOutPutStrategy(location)
                }
            })
        }

        sensorSource = VdrSensorSource(BusinessEnvironment.getInstance().appContext, VdrSensorListenerProvider).apply { start() }
        isRunning.set(true)
    }

    override fun stop() {
        if (!isRunning.get()) return

        // The sensors stop synchronously, before the native stop is queued.
        sensorSource?.stop()
        dispatcher().execute {
            LogHelper.i("ESKF stop")
            JniUtils.stopVDR()
        }

        // The flag is cleared at once, before the queued stopVDR has run.
        isRunning.set(false)
    }
}
