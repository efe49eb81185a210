/*
 * Turns rotation-vector sensor events into azimuth updates. Each event becomes a rotation matrix,
 * and the negated result of AzimuthCalculator goes to the callback.
 */
package app.compass.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

internal class RotationVectorListener(
        private val azimuthCalculator: AzimuthCalculator,
        private val onAzimuthChangeListener: (Double) -> Unit
) : SensorEventListener {

    /**
     * Nine elements give the 3x3 matrix form, and the array is overwritten on every event.
     */
    private val rotationMatrix = FloatArray(9)

    override fun onSensorChanged(event: SensorEvent?) {
        event ?: return
        // Events from any other sensor type are ignored.
        if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)
            val azimuth = azimuthCalculator.computeAzimuth(rotationMatrix)
            onAzimuthChangeListener.invoke(-azimuth)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
