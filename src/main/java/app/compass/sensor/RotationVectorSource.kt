/*
 * Azimuth source that registers one listener for the rotation-vector sensor at SENSOR_DELAY_GAME
 * rate while started.
 */
package app.compass.sensor

import android.hardware.Sensor
import android.hardware.SensorManager

internal class RotationVectorSource(
        private val sensorManager: SensorManager,
        calculator: AzimuthCalculator,
        onAzimuthChangeListener: (Double) -> Unit
) : AzimuthSource {

    /**
     * AzimuthProvider creates this class only after checking that the sensor exists.
     */
    private val rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)
    private val listener = RotationVectorListener(calculator, onAzimuthChangeListener)

    override fun start() {
        sensorManager.registerListener(listener, rotationVector, SensorManager.SENSOR_DELAY_GAME)
    }

    override fun stop() {
        sensorManager.unregisterListener(listener)
    }
}
