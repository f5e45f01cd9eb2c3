/*
 * Builds a new sensor listener on each invoke. Accelerometer, both gyroscope variants and
 * orientation samples are queued to the native layer on the executor from vdrThreadDispatcher().
 * The recorder is called at once, on the sensor callback's thread. Magnetometer and pressure
 * samples reach only the recorder, and every other callback discards its input.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils
import xy.VdrRecorder
import xy.VdrSensorSource

/**
 * Creates the sensor listener that forwards samples to the native layer and to the recorder.
 * Recorder sensor types: 0 accelerometer, 1 gyroscope, 2 pressure, 3 magnetometer,
 * 4 uncalibrated gyroscope, 5 orientation.
 */
object VdrSensorListenerProvider : () -> VdrSensorSource.Listener {

    override fun invoke(): VdrSensorSource.Listener {
        return object : VdrSensorSource.Listener {
            /**
             * Left empty; accelerometer data is handled by the overload that also carries
             * timeStampMs.
             */
            override fun onAccelerometerSample(acc: FloatArray, localTimeMills: Long) {
            }

            override fun onAccelerometer(acc : FloatArray,  localTimeMills : Long, timeStampMs : Long) {
                // The queued lambda keeps a reference to acc rather than a copy, so the native
                // side reads whatever the array holds when the task runs.
                vdrThreadDispatcher().execute {
                    JniUtils.updateAcceleration(
                            acc,
                            localTimeMills,
                            timeStampMs
                    )
                }
                // Reads indexes 0 to 2 directly, so a shorter array throws here, after the native
                // task is already queued.
                VdrRecorder.instance.record(acc[0], acc[1], acc[2], 0, localTimeMills)
            }

            override fun onGyroscope(gyro: FloatArray, localTimeMills: Long, timeStampMs: Long) {
                vdrThreadDispatcher().execute {
                    JniUtils.updateGyroscope(
                            gyro,
                            localTimeMills,
                            timeStampMs
                    )
                }
                VdrRecorder.instance.record(gyro[0], gyro[1], gyro[2], 1, localTimeMills)
            }

            override fun onMagnetometer(mag: FloatArray, localTimeMills: Long, timeStampMs: Long) {
                VdrRecorder.instance.record(mag[0], mag[1], mag[2], 3, localTimeMills)
            }

            /**
             * Uses the same native gyroscope call as onGyroscope; only recorder type 4 rather than
             * 1 marks uncalibrated samples.
             */
            override fun onGyroscopeUncalibrated(gyro: FloatArray, localTimeMills: Long, timeStampMs: Long) {
                vdrThreadDispatcher().execute {
                    JniUtils.updateGyroscope(gyro, localTimeMills, timeStampMs)
                }
                VdrRecorder.instance.record(
                        gyro[0],
                        gyro[1],
                        gyro[2],
                        4,
                        localTimeMills
                )
            }

            override fun onGravity(gravity: FloatArray?, timeStampMs: Long) {
            }

            override fun onPressure(pres: FloatArray?, timeStampMs: Long) {
                // Null arrays are skipped. Only pres[0] is kept, zeros fill the other two axes,
                // and timeStampMs is passed where other callbacks pass local time.
                pres?.let { VdrRecorder.instance.record(
                        pres[0],
                        0.0f,
                        0.0f,
                        2,
                        timeStampMs
                ) }
            }

            override fun onLightLevel(levels: FloatArray?) {

            }
            override fun onMagneticFieldUncalibrated(mag: FloatArray?) {

            }

            override fun onTemperature(levels: FloatArray?) {

            }

            override fun onLinearAcceleration(linearAcc: FloatArray?) {
            }

            override fun onProximity(proximity: FloatArray?, timeStampMs: Long) {

            }

            override fun onStepCounter(step: FloatArray?, timeStampMs: Long) {

            }

            override fun onStepDetector(event: FloatArray?, timeStampMs: Long) {

            }

            /**
             * timeStampMs is dropped here; both the native call and the recorder receive
             * localTimeMills.
             */
            override fun onOrientation(x : Float, y : Float, z : Float, localTimeMills : Long, timeStampMs : Long) {
                vdrThreadDispatcher().execute {
                    JniUtils.updateOrientation(x, y, z, localTimeMills)
                }
                VdrRecorder.instance.record(x, y, z, 5, localTimeMills)
            }
        }
    }

}
