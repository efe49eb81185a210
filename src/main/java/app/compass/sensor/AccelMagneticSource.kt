/*
 * Fallback azimuth source that sends accelerometer and magnetometer events to one shared
 * AccelMagneticListener.
 */
package app.compass.sensor

import android.hardware.Sensor
import android.hardware.SensorManager

internal class AccelMagneticSource(
        private val sensorManager: SensorManager,
        calculator: AzimuthCalculator,
        onAzimuthChangeListener: (Double) -> Unit
) : AzimuthSource {

    /**
     * Null on devices without that sensor; registering a null sensor returns false and no events
     * arrive from it.
     */
    private val accelerometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val magnetometer: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
    private val listener = AccelMagneticListener(calculator, onAzimuthChangeListener)

    override fun start() {
        sensorManager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        sensorManager.registerListener(listener, magnetometer, SensorManager.SENSOR_DELAY_GAME)
    }

    override fun stop() {
        // A single call removes the listener from both sensors.
        sensorManager.unregisterListener(listener)
    }
}
