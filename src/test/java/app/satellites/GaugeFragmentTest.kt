package app.satellites

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import app.ui.tabs.TabsFragment
import com.beldetor.gpsdata.TestApp
import com.beldetor.gpsdataplus.R
import com.google.android.material.tabs.TabLayout
import io.sule.gaugelibrary.GaugeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

fun View.firstViewWhere(match: (View) -> Boolean): View? = if (match(this)) this
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).firstViewWhere(match) } }

/** Opens tab Other and clicks the tool whose subtitle is [subtitle], as a user does. */
fun FragmentActivity.openTool(subtitle: Int) {
    findViewById<TabLayout>(R.id.smartTabLayout).getTabAt(4)!!.select()
    TestApp.idle()
    val text = window.decorView.firstViewWhere { it is TextView && it.text == getString(subtitle) }
    generateSequence(text) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    TestApp.idle()
}

@RunWith(RobolectricTestRunner::class)
class GaugeFragmentTest {

    @Test
    fun speedometerFromTabOtherShowsSpeedInChosenUnitAndGoesBack() {
        PreferenceManager.getDefaultSharedPreferences(TestApp.app).edit().putInt("number_of_runsx", 4)
            .putString(TestApp.app.getString(R.string.preference_key_speed_unit), "2").commit()
        val activity = TestApp.startMain().get()
        activity.openTool(R.string.open_speedometer_and_track_your_speed_live)

        TestApp.sendLocation(TestApp.location(52.0, 21.0, speed = 10f))
        val gauge = activity.findViewById<GaugeView>(R.id.gauge_view)
        assertEquals(22.369f, gauge.targetValue, 0.001f)
        assertEquals("mph", gauge.unitText)

        activity.onBackPressed()
        TestApp.idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("rate_dialog_tag") != null)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.mainFragHolder) is TabsFragment)

        activity.openTool(R.string.open_speedometer_and_track_your_speed_live)
        activity.findViewById<View>(R.id.closeButton).performClick()
        TestApp.idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.mainFragHolder) is TabsFragment)
    }
}
