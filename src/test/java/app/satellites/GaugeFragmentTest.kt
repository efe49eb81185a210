/*
 * Opens the speedometer from the other tab with the speed unit set to mph and checks the gauge for
 * one location. It then checks that both back and the close button return the main holder to
 * TabsFragment.
 */
package app.satellites

import android.view.View
import androidx.preference.PreferenceManager
import app.ui.tabs.TabsFragment
import com.beldetor.gpsdata.TestApp
import com.beldetor.gpsdata.openTool
import com.beldetor.gpsdataplus.R
import io.sule.gaugelibrary.GaugeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GaugeFragmentTest {

    @Test
    fun speedometerFromTabOtherShowsSpeedInChosenUnitAndGoesBack() {
        // Unit value 2 is the one this test expects to show mph.
        PreferenceManager.getDefaultSharedPreferences(TestApp.app).edit()
            .putString(TestApp.app.getString(R.string.preference_key_speed_unit), "2").commit()
        val activity = TestApp.startMain().get()
        activity.openTool(R.string.open_speedometer_and_track_your_speed_live)

        TestApp.sendLocation(TestApp.location(52.0, 21.0, speed = 10f))
        val gauge = activity.findViewById<GaugeView>(R.id.gauge_view)
        // 10 m/s × 3600 / 1609.344 = 22.369 mph.
        assertEquals(22.369f, gauge.targetValue, 0.001f)
        assertEquals("mph", gauge.unitText)

        activity.onBackPressed()
        TestApp.idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.mainFragHolder) is TabsFragment)

        // The tool is reopened so the close button can be tested separately from back.
        activity.openTool(R.string.open_speedometer_and_track_your_speed_live)
        activity.findViewById<View>(R.id.closeButton).performClick()
        TestApp.idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.mainFragHolder) is TabsFragment)
    }
}
