package app.compass.sensor

import android.hardware.SensorManager

/**
 * Turns a rotation matrix into an azimuth in degrees, within getOrientation's ±180° range. The
 * output buffers are reused, so calls must not overlap.
 */
internal class AzimuthCalculator(private val coordinateSystemMapping: CoordinateMapping) {

    private val remappedMatrix = FloatArray(9)
    private val orientation = FloatArray(3)

    fun computeAzimuth(rotationMatrix: FloatArray): Double {
        SensorManager.remapCoordinateSystem(
                rotationMatrix,
                coordinateSystemMapping.remapX,
                coordinateSystemMapping.remapY,
                remappedMatrix
        )
        SensorManager.getOrientation(remappedMatrix, orientation)

        val azimuthRad = orientation[0]
        // Index 2 of the getOrientation result is the roll angle.
        val rollRad = orientation[2]

        var currentAzimuth = Math.toDegrees(azimuthRad.toDouble())
        val roll = Math.toDegrees(rollRad.toDouble())
        // Mirror the azimuth when the device is tilted past vertical (roll beyond ±90°)
        if (roll < -90 || roll > 90) {
            currentAzimuth = -currentAzimuth
        }
        return currentAzimuth
    }
}
