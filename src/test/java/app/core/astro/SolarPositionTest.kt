/*
 * Checks the sun's subsolar point and the day-night curve built from it against fixed dates.
 * Julian days from JulianClock feed SolarPosition, and its curve inputs feed CurveBuilder.
 */
package app.core.astro

import app.time.JulianClock
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Expected values from Meeus' solar formulas (NOAA calculator). */
@RunWith(RobolectricTestRunner::class)
class SolarPositionTest {

    private fun sunAt(year: Int, month: Int, day: Int, hour: Int, minute: Int) =
        SolarPosition(JulianClock.computeJulianDay(year, month, day, hour, minute, 0.0))

    @Test
    fun subSolarPointAtJ2000NoonAndAtTheJuneSolstice() {
        // sunLatLon is in radians: the latitude comes first, then the longitude.
        val j2000 = sunAt(2000, 1, 1, 12, 0).sunLatLon.map { Math.toDegrees(it) }
        assertEquals(-23.03, j2000[0], 0.05)
        assertEquals(0.82, j2000[1], 0.05)
        val solstice = sunAt(2021, 6, 21, 3, 32).sunLatLon.map { Math.toDegrees(it) }
        assertEquals(23.44, solstice[0], 0.05)
        assertEquals(127.44, solstice[1], 0.05)
    }

    @Test
    fun dayNightLineMeetsThePolarCirclesAtNoonAndMidnight() {
        val inputs = sunAt(2000, 1, 1, 12, 0).curveInputs
        // Requests 121 points from -180 to 180 longitude, 3 degrees apart, so index 60 falls at 0.
        val curve = CurveBuilder.build(inputs[0], inputs[1], inputs[2], 121)
        assertEquals(-180.0, curve[0].longitude, 1e-9)
        // 66.97 is 90 - 23.03, the complement of the sun's latitude. The line reaches the far
        // south at midnight (-180) and the far north near noon (0).
        assertEquals(-66.97, curve[0].latitude, 0.05)
        assertEquals(0.0, curve[60].longitude, 1e-9)
        assertEquals(66.97, curve[60].latitude, 0.05)
    }
}
