/*
 * These tests cover the Stats tab. openStats and positionRows are top-level helpers that
 * SunMapViewTest also uses. A parameterised class checks the position rows for each unit setting.
 * The main class checks the NMEA altitude, unit conversion, dashes after the GPS stops, the share,
 * copy and address popup, and the speedometer button.
 */
package app.satellites

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.location.GnssStatus
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import app.compass.dialog.GeocodingResultsDialog
import com.beldetor.gpsdata.TestApp
import com.beldetor.gpsdata.TestApp.Sat
import com.beldetor.gpsdataplus.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Sets the unit preferences as the settings screen stores them, starts the program and picks the Stats tab. */
fun openStats(vararg units: Pair<Int, String>): StatsFragment {
    // Values are written and committed before startMain, so the fragment sees them when it is
    // created; each Pair is a key string resource and the stored value.
    val editor = PreferenceManager.getDefaultSharedPreferences(TestApp.app).edit()
    units.forEach { (key, value) -> editor.putString(TestApp.app.getString(key), value) }
    editor.commit()
    val activity = TestApp.startMain().get()
    // Index 2 is the STATS tab.
    TestApp.selectTab(activity, 2)
    // StatsFragment sits inside another fragment, so the search looks one level into each
    // top-level fragment's child manager; single() fails if none or several are found.
    return activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
        .filterIsInstance<StatsFragment>().single()
}

fun StatsFragment.text(id: Int): String = requireView().findViewById<TextView>(id).text.toString()

/** Caption and value of each shown row, the three position rows and the altitude row. */
fun StatsFragment.positionRows(): List<String> =
    listOf(R.id.position_row_one_container, R.id.position_row_two_container, R.id.position_row_three_container,
        R.id.position_row_four_container).map { requireView().findViewById<View>(it) }.filter { it.visibility == View.VISIBLE }
        .map { "${(it.findViewById<TextView>(R.id.caption_text)).text}: ${it.findViewById<TextView>(R.id.value_text).text}" }

/**
 * The runner builds this class once per row from units(), passing the unit value and the rows
 * expected for it.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
class StatsPositionRowsTest(private val unit: String, private val rows: List<String>) {

    @Test
    fun positionRowsFollowTheUnitSetting() {
        val stats = openStats(R.string.preference_key_position_unit to unit)
        TestApp.sendLocation(TestApp.location(52.2297, 21.0122, altitude = 150.0))
        // Only visible rows are collected, so unit "5" gives one row and unit "6" gives three, and
        // the altitude row always comes last.
        assertEquals(rows + "Altitude: 150m", stats.positionRows())
    }

    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "unit {0}")
        fun units() = listOf(
            arrayOf("2", listOf("Latitude: 52° 13.782'", "Longitude: 21° 0.732'")),
            arrayOf("4", listOf("UTM northing: 5786586.7", "UTM easting: 500833.2", "UTM zone: 34")),
            arrayOf("5", listOf("MGRS: 34UEC0083386586")),
            arrayOf("6", listOf("ECEF X: 3654471.1", "ECEF Y: 1403712.9", "ECEF Z: 5018498.4")))
    }
}

@RunWith(RobolectricTestRunner::class)
class StatsFragmentTest {

    @After
    fun resetSchedulers() = RxJavaPlugins.reset()

    /**
     * A fix moving at 3 m/s with bearing 90, reused by several tests.
     */
    private fun warsaw() = TestApp.location(52.2297, 21.0122, altitude = 150.0, speed = 3f).apply { bearing = 90f }

    @Test
    fun altitudeIsTheNmeaSeaLevelValueOnlyWhileItAgreesWithTheFix() {
        val stats = openStats()
        // The GGA sentence carries a sea-level altitude of 110 m, which is shown in place of the
        // fix's 150 m.
        TestApp.locationManager.simulateNmeaMessage("\$GPGGA,120000,5213.782,N,02100.732,E,1,08,0.9,110.0,M,40.0,M,,*47", 0)
        TestApp.sendLocation(warsaw())
        assertEquals("Altitude: 110m", stats.positionRows().last())
        // Two seconds of looper time pass, and then the fix's 180 m is shown, so the earlier NMEA
        // value no longer applies.
        TestApp.later(2)
        TestApp.sendLocation(TestApp.location(52.2297, 21.0122, altitude = 180.0))
        assertEquals("Altitude: 180m", stats.positionRows().last())
    }

    @Test
    fun fixDataShowsInTheChosenUnits() {
        // Accuracy 5 m reads 16 ft (5 × 3.28 = 16.4), speed 3 m/s reads 6.71 mph, and bearing 90,
        // a quarter turn, reads 1600.
        val stats = openStats(R.string.preference_key_speed_unit to "2", R.string.preference_key_length_unit to "2",
            R.string.preference_key_bearing_unit to "3")
        val fix = warsaw()
        TestApp.sendLocation(fix)
        // A first fix after 4500 ms reads "4s".
        TestApp.locationManager.simulateGnssStatusFirstFix(4500)
        TestApp.sendSatellites(Sat(GnssStatus.CONSTELLATION_GPS, 5, 30f, 40f, 90f, true),
            Sat(GnssStatus.CONSTELLATION_GPS, 7, 20f, 10f, 180f, false))
        // "1/2" means one satellite of the two sent is used in the fix.
        assertEquals(listOf("16ft", "6.71mph", "1600", "1/2", "4s"),
            listOf(R.id.accuracy_value_text, R.id.speed_value_text, R.id.bearing_value_text,
                R.id.satellites_fixed_to_all_value_text, R.id.firstfix_value_text).map { stats.text(it) })
        // Only the HH:mm:ss tail in UTC is compared, so whatever the field shows before it is
        // ignored.
        val utc = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
        assertTrue(stats.text(R.id.time_utc_value).endsWith(utc.format(fix.time)))
        // Sunrise depends on the current date, so only its HH:mm shape is checked.
        assertTrue(stats.text(R.id.sunrise_value).matches(Regex("\\d\\d:\\d\\d")))
    }

    @Test
    fun valuesGoGreyWithDashesWhenTheGpsStops() {
        val stats = openStats()
        TestApp.sendLocation(warsaw())
        // After the stop event and a drained looper, the fix values show dashes and the time turns
        // grey.
        TestApp.locationManager.simulateGnssStatusStopped()
        TestApp.idle()
        assertEquals(listOf("—", "—", "—"), listOf(R.id.accuracy_value_text, R.id.speed_value_text, R.id.bearing_value_text).map { stats.text(it) })
        assertEquals(Color.GRAY, stats.requireView().findViewById<TextView>(R.id.time_utc_value).currentTextColor)
    }

    /**
     * Opens the popup from the address button and clicks the menu item with the given id.
     */
    private fun StatsFragment.choose(itemId: Int) {
        requireView().findViewById<View>(R.id.use_address_button).performClick()
        TestApp.clickPopupItem(itemId)
    }

    @Test
    fun popupSharesAndCopiesThePosition() {
        val stats = openStats()
        TestApp.sendLocation(warsaw())
        // Degrees, minutes and seconds with a trailing line break; the share and copy actions both
        // use this text.
        val text = "Latitude: 52° 13' 46.92''\nLongitude: 21° 0' 43.92''\n"
        val activity = shadowOf(stats.requireActivity())

        stats.choose(R.id.geo_share)
        // Sharing starts a chooser, and the text sits in the intent that the chooser wraps.
        val chooser = activity.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals(text, chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))

        stats.choose(R.id.geo_copy_to_clipboard)
        val clipboard = TestApp.app.getSystemService(ClipboardManager::class.java)
        assertEquals(text, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun popupResolvesTheAddressOrSaysNoneWasFound() {
        // Geocoding runs inline, so each popup click has finished once the looper is drained.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val stats = openStats()
        TestApp.sendLocation(warsaw())
        // Reflection reads the repository's private field named "geocoder" to reach the Geocoder
        // whose Robolectric shadow is set below; renaming that field breaks this line.
        val geocoder = stats.geoCoderRepository.javaClass.getDeclaredField("geocoder").apply { isAccessible = true }.get(stats.geoCoderRepository) as Geocoder

        stats.choose(R.id.geo_resolve_address)
        // Before any result is set, the shadow geocoder finds nothing and the not-found toast
        // appears.
        assertEquals("The address could not be found", ShadowToast.getTextOfLatestToast())

        shadowOf(geocoder).setFromLocation(listOf(Address(Locale.US).apply { setAddressLine(0, "Plac Defilad 1, Warszawa") }))
        stats.choose(R.id.geo_resolve_address)
        // Results open in a GeocodingResultsDialog under the tag "Te", and each item is numbered
        // from 1.
        val dialog = stats.parentFragmentManager.findFragmentByTag("Te") as GeocodingResultsDialog
        val items = (dialog.dialog as AlertDialog).listView.adapter
        assertEquals("1. Plac Defilad 1, Warszawa", items.getItem(0).toString())
    }

    @Test
    fun speedometerButtonOpensTheGauge() {
        val stats = openStats()
        val activity = stats.requireActivity()
        stats.requireView().findViewById<View>(R.id.showSpeedometer).performClick()
        TestApp.idle()
        // The button swaps the main fragment holder's content for a GaugeFragment.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.mainFragHolder) is GaugeFragment)
    }
}
