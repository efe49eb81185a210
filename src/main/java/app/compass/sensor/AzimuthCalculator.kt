package app.compass.sensor

import android.hardware.SensorManager

/**
 * Turns a rotation matrix into an azimuth in degrees, within getOrientation's ±180° range. The
 * output buffers are reused, so calls must not overlap.
 */
internal class AzimuthCalculator(private val coordinateSystemMapping: CoordinateMapping) {

    private val remappedMatrix = FloatArray(9)
    private val orientation = FloatArray(3)

    fun computeAzimuth(rotationMatrixR: FloatArray): Double {
        SensorManager.remapCoordinateSystem(
                rotationMatrixR,
                coordinateSystemMapping.remapX,
                coordinateSystemMapping.remapY,
                remappedMatrix
        )
        SensorManager.getOrientation(remappedMatrix, orientation)

        val azimuthRad = orientation[0]
        // Index 2 of the getOrientation result is the roll angle, whatever the name says.
        val azimuthUnNormalizedRad = orientation[2]

        var currentAzimuth = Math.toDegrees(azimuthRad.toDouble())
        val azimuthUnNormalized = Math.toDegrees(azimuthUnNormalizedRad.toDouble())
        // Mirror the azimuth when the device is tilted past vertical (roll beyond ±90°)
        if (azimuthUnNormalized < -90 || azimuthUnNormalized > 90) {
            currentAzimuth = -currentAzimuth
        }
        return currentAzimuth
    }
}
