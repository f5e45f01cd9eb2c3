/*
 * Stand-in for the maker's VDR sensor source (no registry serves it): while started, it listens to
 * Android's SensorManager and hands accelerometer, gyroscope (calibrated and not), magnetometer,
 * pressure and orientation samples to a listener made by the given provider, with the local time
 * and the event time in milliseconds.
 */
package xy

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

class VdrSensorSource(context: Context, private val listenerProvider: () -> Listener) : SensorEventListener {

    interface Listener {
        fun onAccelerometerSample(acc: FloatArray, localTimeMills: Long)
        fun onAccelerometer(acc: FloatArray, localTimeMills: Long, timeStampMs: Long)
        fun onGyroscope(gyro: FloatArray, localTimeMills: Long, timeStampMs: Long)
        fun onMagnetometer(mag: FloatArray, localTimeMills: Long, timeStampMs: Long)
        fun onGyroscopeUncalibrated(gyro: FloatArray, localTimeMills: Long, timeStampMs: Long)
        fun onGravity(gravity: FloatArray?, timeStampMs: Long)
        fun onPressure(pres: FloatArray?, timeStampMs: Long)
        fun onLightLevel(levels: FloatArray?)
        fun onMagneticFieldUncalibrated(mag: FloatArray?)
        fun onTemperature(levels: FloatArray?)
        fun onLinearAcceleration(linearAcc: FloatArray?)
        fun onProximity(proximity: FloatArray?, timeStampMs: Long)
        fun onStepCounter(step: FloatArray?, timeStampMs: Long)
        fun onStepDetector(event: FloatArray?, timeStampMs: Long)
        fun onOrientation(x: Float, y: Float, z: Float, localTimeMills: Long, timeStampMs: Long)
    }

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    @Volatile
    private var listener: Listener? = null

    @Suppress("DEPRECATION")
    fun start() {
        listener = listenerProvider()
        for (type in intArrayOf(Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_GYROSCOPE_UNCALIBRATED,
            Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_PRESSURE, Sensor.TYPE_ORIENTATION)) {
            sensorManager.getDefaultSensor(type)?.let {
                sensorManager.registerListener(this, it, SensorManager.SENSOR_DELAY_GAME)
            }
        }
    }

    fun stop() {
        sensorManager.unregisterListener(this)
        listener = null
    }

    @Suppress("DEPRECATION")
    override fun onSensorChanged(event: SensorEvent) {
        val l = listener ?: return
        val now = System.currentTimeMillis()
        val at = event.timestamp / 1_000_000
        val v = event.values
        when (event.sensor.type) {
            Sensor.TYPE_ACCELEROMETER -> l.onAccelerometer(v, now, at)
            Sensor.TYPE_GYROSCOPE -> l.onGyroscope(v, now, at)
            Sensor.TYPE_GYROSCOPE_UNCALIBRATED -> l.onGyroscopeUncalibrated(v, now, at)
            Sensor.TYPE_MAGNETIC_FIELD -> l.onMagnetometer(v, now, at)
            Sensor.TYPE_PRESSURE -> l.onPressure(v, at)
            Sensor.TYPE_ORIENTATION -> l.onOrientation(v[0], v[1], v[2], now, at)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
}
