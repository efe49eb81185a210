/*
 * Checks that the azimuth of the screen's top follows the display rotation for a device lying flat
 * and facing 30 degrees east of north.
 */
package app.compass.sensor

import android.hardware.SensorManager
import android.view.Surface
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.math.roundToInt
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class AzimuthCalculatorTest {

    /** Rotation matrix of a device lying flat with its top [heading] degrees east of north. */
    private fun flat(heading: Double) = FloatArray(9).also {
        // A rotation vector with only a z part of sin(-h/2) is a turn of -h about the vertical
        // axis. For 30 degrees this is sin(-15°) ≈ -0.259, and the scalar part is derived from the
        // other three values.
        SensorManager.getRotationMatrixFromVector(it, floatArrayOf(0f, 0f, sin(Math.toRadians(-heading / 2)).toFloat()))
    }

    @Test
    fun theScreenTopsAzimuthFollowsTheDisplayRotation() {
        val azimuths = listOf(Surface.ROTATION_0, Surface.ROTATION_90, Surface.ROTATION_180, Surface.ROTATION_270)
            .map { AzimuthCalculator(CoordinateMapping(it)).computeAzimuth(flat(30.0)).roundToInt() }
        // Each quarter turn of the display adds 90 degrees, and results past 180 wrap to negative:
        // 30+180=210 reads -150, and 30+270=300 reads -60.
        assertEquals(listOf(30, 120, -150, -60), azimuths)
    }
}
