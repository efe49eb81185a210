/*
 * Drives the rate-app dialog through the main screen. A run count is planted through TestApp, and
 * the dialog is raised either by returning from the speedometer or by coming back from settings.
 * The tests then check what each star rating leads to (store page or thank-you toast), the rate
 * events sent to analytics, and how the later and never buttons decide whether the dialog comes
 * back.
 */
package app.compass.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import app.satellites.GaugeFragment
import com.beldetor.gpsdata.TestApp
import com.beldetor.gpsdata.activities.MainActivity
import com.beldetor.gpsdata.openTool
import com.beldetor.gpsdataplus.R
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RateAppDialogTest {

    private fun startAtRun(run: Int): MainActivity {
        // The count is planted before the main screen starts, and every test here uses 4 or more.
        TestApp.setRunCount(run)
        return TestApp.startMain().get()
    }

    /** Other tab, speedometer, back: where the program offers the rate dialog. */
    private fun backFromSpeedometer(activity: MainActivity) {
        // The speedometer must be the fragment in the main holder, so that back returns from it
        // rather than leaving the screen.
        activity.openTool(R.string.open_speedometer_and_track_your_speed_live)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.mainFragHolder) is GaugeFragment)
        activity.onBackPressed()
        TestApp.idle()
    }

    /**
     * This fails when no dialog fragment is attached, so tests that expect none look up the tag
     * directly.
     */
    private fun rateDialog(activity: MainActivity) =
        (activity.supportFragmentManager.findFragmentByTag("rate_dialog_tag") as RateAppDialog).dialog as AlertDialog

    /**
     * Names of the analytics events logged so far, in logging order.
     */
    private fun logged() = FirebaseAnalytics.getInstance(TestApp.app).loggedEvents.map { it.name }

    private fun rate(activity: MainActivity, stars: Float) {
        // Setting the bar's rating stands in for the user's choice. Idling lets the dialog act on
        // it: open the store, show the toast and dismiss.
        rateDialog(activity).findViewById<RatingBar>(R.id.rate_bar)!!.rating = stars
        TestApp.idle()
    }

    @Test
    fun fiveStarsOnBackFromSpeedometerOpenStorePageAndAreTracked() {
        val activity = startAtRun(4)
        backFromSpeedometer(activity)
        rate(activity, 5f)

        val intent = shadowOf(TestApp.app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // The store page is that of this app's own package, the applicationId in GpsDataApp.
        assertEquals(Uri.parse("market://details?id=com.beldetor.gpsdataplus"), intent.data)
        val rating = FirebaseAnalytics.getInstance(TestApp.app).loggedEvents.last { it.name == "rate_rating" }
        assertEquals(5L, rating.params.getLong("rate"))
        assertNull(activity.supportFragmentManager.findFragmentByTag("rate_dialog_tag"))
    }

    @Test
    fun twoStarsAfterSettingsShowTheThankYouMessage() {
        // Here the count is set after launch, and the dialog comes from the settings round trip.
        // The menu starts settings for a result, and the screen is paused and stopped. It then
        // receives the RESULT_OK that PreferencesActivity always returns, and is restarted and
        // resumed.
        val controller = TestApp.startMain()
        val activity = controller.get()
        TestApp.setRunCount(4)
        shadowOf(activity).clickMenuItem(R.id.action_item_settings)
        val settings = shadowOf(activity).nextStartedActivityForResult
        controller.pause().stop()
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_OK, null)
        controller.restart().resume()
        TestApp.idle()
        // The settings launch is cleared so that the null check below sees only what the rating
        // started.
        shadowOf(TestApp.app).clearNextStartedActivities()
        rate(activity, 2f)

        assertEquals("Thank you for your opinion", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(TestApp.app).nextStartedActivity)
        val rating = FirebaseAnalytics.getInstance(TestApp.app).loggedEvents.last { it.name == "rate_rating" }
        assertEquals(2L, rating.params.getLong("rate"))
    }

    @Test
    fun notNowAsksAgainLaterAndDontShowAgainStopsAsking() {
        val activity = startAtRun(4)
        backFromSpeedometer(activity)
        // The positive button is the later choice, logged as rate_rate_later.
        rateDialog(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestApp.idle()
        assertTrue(logged().contains("rate_rate_later"))

        // After later, the dialog comes back when the count rises from 4 to 7.
        TestApp.setRunCount(7)
        backFromSpeedometer(activity)
        rateDialog(activity).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        TestApp.idle()
        assertTrue(logged().contains("rate_rate_never"))

        // After never, even run 10 brings no dialog.
        TestApp.setRunCount(10)
        backFromSpeedometer(activity)
        assertNull(activity.supportFragmentManager.findFragmentByTag("rate_dialog_tag"))
    }
}
