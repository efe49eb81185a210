/*
 * These tests drive the screen that turns a typed address into a position, reached through the
 * Other tab's tool. The PlatformGeocoder and OnlineGeocoder shadows answer each lookup from their
 * static answer and error fields, so every test starts from cleared values. The Rx io scheduler is
 * replaced so lookups run inline, and tearDown restores it. openGeocoding builds the screen from
 * the intent the main activity tried to start, convert clicks the button and returns the toast it
 * leaves, and rowValues reads the two position rows.
 */
package app.satellites

import android.content.ClipboardManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import com.beldetor.gpsdata.TestApp
import com.beldetor.gpsdata.activities.GeocodeAddressActivity
import com.beldetor.gpsdata.openTool
import com.beldetor.gpsdata.tasks.OnlineGeocoder
import com.beldetor.gpsdata.tasks.PlatformGeocoder
import com.beldetor.gpsdata.tasks.address
import com.beldetor.gpsdataplus.R
import com.beldetor.other.MyGeocoder
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlatformGeocoder::class, OnlineGeocoder::class], instrumentedPackages = ["com.beldetor.other"])
class GeocodingFragmentTest {

    @Before
    fun setUp() {
        // A trampoline runs io work at once on the subscribing thread, so a click followed by idle
        // finds the lookup finished; the away test swaps in a TestScheduler to hold it back.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        // The shadow fields are static and outlive a test, so a previous test's answer or error
        // would leak in without this reset.
        PlatformGeocoder.answer = null
        OnlineGeocoder.answer = null
        OnlineGeocoder.error = null
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Under Robolectric the main activity only records the intent it starts, so the geocoding
     * activity has to be built from that intent here and its posted work drained.
     */
    private fun openGeocoding(): ActivityController<GeocodeAddressActivity> {
        val main = TestApp.startMain().get()
        main.openTool(R.string.transform_address_into_position)
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(GeocodeAddressActivity::class.java, intent).setup()
            .also { TestApp.idle() }
    }

    /**
     * Reads the value text of the first two position rows, latitude then longitude, formatted in
     * the unit the preferences name.
     */
    private fun GeocodeAddressActivity.rowValues() = listOf(R.id.position_row_one_container, R.id.position_row_two_container)
        .map { findViewById<View>(it).findViewById<TextView>(R.id.value_text).text.toString() }

    /**
     * Returns the text of the most recent toast after the lookup and the drained looper, or null
     * if no toast was ever shown.
     */
    private fun GeocodeAddressActivity.convert(): String? {
        findViewById<View>(R.id.convertButton).performClick()
        TestApp.idle()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun typedAddressGivesPositionRowsInChosenUnit() {
        // Unit "3" is stored and committed before the screen opens; it yields decimal degrees such
        // as "52.2297°".
        PreferenceManager.getDefaultSharedPreferences(TestApp.app).edit()
            .putString(TestApp.app.getString(R.string.preference_key_position_unit), "3").commit()
        val activity = openGeocoding().get()

        PlatformGeocoder.answer = listOf(address(52.2297, 21.0122))
        activity.findViewById<EditText>(R.id.countryEditText).setText("Poland")
        activity.findViewById<EditText>(R.id.addressEditText).setText("Marszalkowska 1")
        activity.findViewById<View>(R.id.convertButton).performClick()
        // The bar is still visible even though the io work ran inline, so the result reaches the
        // screen only through work posted to the main looper, which the next idle drains.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.convertProgressBar).visibility)
        TestApp.idle()
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.convertProgressBar).visibility)
        assertEquals(listOf("52.2297°", "21.0122°"), activity.rowValues())

        activity.findViewById<View>(R.id.useAddressActionButton).performClick()
        TestApp.clickPopupItem(R.id.geo_copy_to_clipboard)
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text
        // trim drops trailing whitespace, so the clip matches whether or not a line break ends it.
        assertEquals("Latitude: 52.2297°\nLongitude: 21.0122°", clip.trim())
    }

    @Test
    fun lookupFinishedWhileAwayIsShownOnReturn() {
        // A TestScheduler keeps the lookup pending until triggerActions, so it can finish while
        // the activity is stopped.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        val controller = openGeocoding()
        val activity = controller.get()

        PlatformGeocoder.answer = listOf(address(52.2297, 21.0122))
        activity.findViewById<View>(R.id.convertButton).performClick()
        controller.pause().stop()
        // The lookup completes between stop and restart; the asserts check that its result is
        // still applied once the activity is resumed.
        io.triggerActions()
        TestApp.idle()
        controller.restart().start().resume()
        TestApp.idle()
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.convertProgressBar).visibility)
        assertTrue(activity.findViewById<View>(R.id.convertButton).isEnabled)
        // With no unit preference set, rows show degrees, minutes and seconds: 0.2297° × 60 =
        // 13.782', and 0.782' × 60 = 46.92''.
        assertEquals(listOf("52° 13' 46.92''", "21° 0' 43.92''"), activity.rowValues())
    }

    @Test
    fun lookupErrorsGiveTheirOwnMessages() {
        val activity = openGeocoding().get()
        // With neither geocoder given an answer or an error, the lookup ends in the not-found
        // message.
        assertEquals(activity.getString(R.string.position_could_not_be_found), activity.convert())
        // Only the online geocoder's error changes between these calls, and each exception class
        // yields its own message.
        OnlineGeocoder.error = MyGeocoder.LimitExceededException()
        assertEquals(activity.getString(R.string.limit_exceeded), activity.convert())
        OnlineGeocoder.error = IOException()
        assertEquals(activity.getString(R.string.connection_problem), activity.convert())
    }
}
