/*
 * These tests cover the Sky tab. Each test registers shadow sensors before opening the tab, then
 * pushes sensor events and a GnssStatus through TestApp. Next it draws the SkyView into
 * RecordingCanvas, which keeps the first rotate and every circle, and checks where the dial turns,
 * where each satellite sits and what colour it has. The counters above the dial and the signal
 * bars laid out with no width are checked too.
 */
package app.satellites

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.GnssStatus
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.beldetor.gps.views.SkyView
import com.beldetor.gpsdata.TestApp
import com.beldetor.gpsdata.TestApp.Sat
import com.beldetor.gpsdataplus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class SkyTabTest {

    /** Keeps the dial's turn (the first rotate) and each dot (x, y, colour) the view draws. */
    private class RecordingCanvas : Canvas() {
        /**
         * Keeps only the first rotate call, so later rotations made during the same draw cannot
         * overwrite the dial's turn.
         */
        var turn: Float? = null
        val dots = mutableListOf<Triple<Float, Float, Int>>()
        override fun rotate(degrees: Float) { if (turn == null) turn = degrees }
        /**
         * Records the centre and paint colour but not the radius; the list order is the order the
         * view draws, which is the order the satellites were sent.
         */
        override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) { dots += Triple(cx, cy, paint.color) }
    }

    private val sensorManager get() = TestApp.app.getSystemService(SensorManager::class.java)

    /**
     * addSensor makes the shadow sensor manager list the new sensor, so the tab can find it when
     * it opens.
     */
    private fun sensor(type: Int) = ShadowSensor.newInstance(type).also { shadowOf(sensorManager).addSensor(it) }

    /**
     * Delivers one event to every registered listener, then drains the main looper so the view
     * takes it up.
     */
    private fun send(sensor: Sensor, vararg values: Float) {
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(sensor, values).build())
        TestApp.idle()
    }

    /**
     * Index 0 is the SKY tab in the tab order that StartTest checks.
     */
    private fun openSkyTab(): Activity = TestApp.startMain().get().also { TestApp.selectTab(it, 0) }

    /**
     * The SkyView is the first child of its container; it is drawn straight into the recording
     * canvas.
     */
    private fun draw(activity: Activity) = RecordingCanvas().also {
        (activity.findViewById<LinearLayout>(R.id.skyCircleContainer).getChildAt(0) as SkyView).draw(it)
    }

    @Test
    fun skyTabPlacesColoursAndTurnsTheGivenSatellites() {
        val rotationVector = sensor(Sensor.TYPE_ROTATION_VECTOR)
        val activity = openSkyTab()
        // Two of the three satellites are used in the fix, giving the 2 and 3 counts checked
        // below.
        TestApp.sendSatellites(
            Sat(GnssStatus.CONSTELLATION_GPS, 5, 45f, 0f, 90f, true),
            Sat(GnssStatus.CONSTELLATION_GALILEO, 12, 15f, 60f, 180f, false),
            Sat(GnssStatus.CONSTELLATION_GLONASS, 70, 25f, 90f, 0f, true)
        )
        // Lying flat, top 30° east of north: a turn of -30° about the z axis.
        send(rotationVector, 0f, 0f, sin(Math.toRadians(-15.0)).toFloat())

        assertEquals("2", activity.findViewById<TextView>(R.id.fixedSatellitesText).text.toString())
        assertEquals("3", activity.findViewById<TextView>(R.id.allSatellitesText).text.toString())
        val drawn = draw(activity)
        // A rotation vector with z = sin(-15°) is a half-angle quaternion, so the dial turns by 2
        // × -15° = -30°.
        assertEquals(-30f, drawn.turn!!, 0.01f)
        // Dots come in the order sent: GPS at elevation 0 and azimuth 90, Galileo at 60 and 180,
        // GLONASS at 90.
        val (east, south, zenith) = drawn.dots
        // Coordinates are measured from the dial centre, so the horizon satellite at azimuth 90
        // sits at (radius, 0) and gives the radius.
        val radius = east.first
        assertTrue(radius > 0)
        assertEquals(0f, east.second, 0.01f)
        assertEquals(0f, south.first, 0.01f)
        // Distance from the centre scales with 90 minus elevation: (90 - 60) / 90 × radius =
        // radius / 3, and azimuth 180 points down the y axis.
        assertEquals(radius / 3, south.second, 0.01f)
        // Elevation 90 puts the satellite on the centre, so its coordinates sum to zero.
        assertEquals(0f, zenith.first + zenith.second, 0.01f)
        // The used satellite with cn0 45 is drawn opaque at hue 120; the unused one with cn0 15 at
        // alpha 200 and hue 30.
        assertEquals(Color.HSVToColor(255, floatArrayOf(120f, 1f, 0.98f)), east.third)
        assertEquals(Color.HSVToColor(200, floatArrayOf(30f, 1f, 0.95f)), south.third)
    }

    @Test
    fun withoutRotationVectorTheDialTurnsByAccelerometerAndMagnetometer() {
        // No rotation vector sensor is registered here, so the turn can come only from these two
        // sensors.
        val accelerometer = sensor(Sensor.TYPE_ACCELEROMETER)
        val magnetometer = sensor(Sensor.TYPE_MAGNETIC_FIELD)
        val activity = openSkyTab()
        // Gravity along +z alone means the device lies flat, face up.
        send(accelerometer, 0f, 0f, 9.81f)
        // Flat, top at 30°: north lies at (-sin 30°, cos 30°) in the device's plane.
        send(magnetometer, -15f, 25.98f, -40f)
        // The field sent is 30 × (-sin 30°, cos 30°) in the plane plus a vertical part, so north
        // is read 30° off and the dial turns by -30°.
        assertEquals(-30f, draw(activity).turn!!, 0.1f)
    }

    @Test
    fun withNorthBoxOffNoSensorIsReadAndTheDialStaysUnturned() {
        val rotationVector = sensor(Sensor.TYPE_ROTATION_VECTOR)
        // The north box preference is turned off and committed before the tab opens.
        PreferenceManager.getDefaultSharedPreferences(TestApp.app).edit()
            .putBoolean(TestApp.app.getString(R.string.preference_key_box_north), false).commit()
        val activity = openSkyTab()
        send(rotationVector, 0f, 0f, 0.5f)
        // No listener is registered at all, so the event sent above reaches nothing.
        assertTrue(shadowOf(sensorManager).listeners.isEmpty())
        // The view still calls rotate, with 0, so turn is recorded as 0 and not null.
        assertEquals(0f, draw(activity).turn!!, 0f)
    }

    @Test
    fun signalBarsLaidOutWithNoWidthStillDraw() {
        val activity = openSkyTab()
        TestApp.sendSatellites(Sat(GnssStatus.CONSTELLATION_GPS, 5, 45f, 0f, 90f, true))
        val bars = activity.findViewById<FrameLayout>(R.id.strengthViewContainer).getChildAt(0)
        bars.layout(0, 0, 0, bars.height)
        bars.draw(Canvas())
    }
}
