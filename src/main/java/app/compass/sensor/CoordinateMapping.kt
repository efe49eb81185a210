package app.compass.sensor

import android.hardware.SensorManager
import android.view.Surface

// Axes passed to SensorManager.remapCoordinateSystem for the given display rotation
internal class CoordinateMapping(displayRotation: Int) {

    var remapX = SensorManager.AXIS_X
        private set
    var remapY = SensorManager.AXIS_Y
        private set


    /**
     * ROTATION_0 and any unknown rotation keep the identity axes. ROTATION_180 inverts both axes.
     */
    init {
        when (displayRotation) {
            Surface.ROTATION_90 -> {
                remapX = SensorManager.AXIS_Y
                remapY = SensorManager.AXIS_MINUS_X
            }
            Surface.ROTATION_180 -> {
                remapX = SensorManager.AXIS_MINUS_X
                remapY = SensorManager.AXIS_MINUS_Y
            }
            Surface.ROTATION_270 -> {
                remapX = SensorManager.AXIS_MINUS_Y
                remapY = SensorManager.AXIS_X
            }
        }
    }
}
