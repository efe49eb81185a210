/*
 * Derives a compass azimuth from the accelerometer and magnetometer. Each reading is smoothed by a
 * low-pass filter and kept as the latest vector for its sensor. Once both vectors exist, every
 * later event from either sensor rebuilds the rotation matrix and passes the negated azimuth from
 * AzimuthCalculator to the callback.
 */
package app.compass.sensor

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import app.satellites.LowPassFilter

internal class AccelMagneticListener(
        private val azimuthCalculator: AzimuthCalculator,
        private val onAzimuthChangeListener: (Double) -> Unit
) : SensorEventListener {

    /**
     * Null until that sensor first reports; the filter is given the previous smoothed value, or
     * null for the first reading.
     */
    private var gravity: FloatArray? = null
    private var geomagnetic: FloatArray? = null

    /**
     * Buffers reused and overwritten on each update, so no arrays are allocated per event.
     */
    private val rotationMatrix = FloatArray(9)
    private val inclinationMatrix = FloatArray(9)
    private val lowPassFilter = LowPassFilter()

    private fun updateOrientation(gravity: FloatArray, geomagnetic: FloatArray) {
        // getRotationMatrix returns false when no matrix can be computed, for example in free
        // fall, and that event is then skipped.
        if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity, geomagnetic)) {
            val currentAzimuth = azimuthCalculator.computeAzimuth(rotationMatrix)
            // The sign is flipped here just as in RotationVectorListener, so both sources report
            // the same convention.
            onAzimuthChangeListener(-currentAzimuth)
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        event ?: return

        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // The clone keeps the stored vector apart from the event's values array, which the
            // framework may reuse.
            gravity = lowPassFilter.smooth(event.values.clone(), gravity)
        }

        if (event.sensor.type == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = lowPassFilter.smooth(event.values.clone(), geomagnetic)
        }

        // Local copies let the null check smart-cast the mutable fields.
        val gravity = this.gravity
        val geomagnetic = this.geomagnetic

        // The orientation can only be computed once both sensors have reported
        if (gravity != null && geomagnetic != null) {
            updateOrientation(gravity, geomagnetic)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}
