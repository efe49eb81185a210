/*
 * Drives MainActivity under Robolectric through the location-permission flow, lifecycle pauses,
 * GPS on and off states, the missing-provider dialog and the satellite count in the toolbar. Each
 * test starts the activity through TestApp and feeds it locations and satellite lists with TestApp
 * helpers. It then reads back the toolbar title, the status text, the listener count on TestApp's
 * location manager or the next started activity. answerPermissionScreen builds the separate
 * permission screen from the intent MainActivity launched and relays that screen's result, so it
 * can only run after MainActivity has asked for a result.
 */
package com.beldetor.gpsdata.activities

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.SystemClock
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import com.beldetor.gpsdata.TestApp
import com.beldetor.gpsdata.TestApp.later
import com.beldetor.gpsdata.TestApp.sat
import com.beldetor.gpsdataplus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityGpsTest {

    /**
     * Read after each step, since satellite updates can replace the default title with a
     * fixed/total count such as "2/3".
     */
    private fun title(a: MainActivity) = a.findViewById<Toolbar>(R.id.toolbar).title.toString()
    /**
     * Status text that the tests expect to read "GPS on", "Waiting" or "GPS off".
     */
    private fun status(a: MainActivity) = a.findViewById<TextView>(R.id.gps_settings_status).text.toString()
    /**
     * Number of update listeners on TestApp's location manager: 0 means updates are stopped and 1
     * means MainActivity is listening.
     */
    private fun listeners() = TestApp.locationManager.getLocationUpdateListeners().size
    /**
     * Robolectric removes the intent from its queue when it is read, so each call sees the next
     * start.
     */
    private fun nextAction() = shadowOf(TestApp.app).nextStartedActivity.action

    /**
     * commit writes synchronously, so an activity started afterwards already reads the setting as
     * true.
     */
    private fun showSatsInTitle() = PreferenceManager.getDefaultSharedPreferences(TestApp.app).edit()
        .putBoolean(TestApp.app.getString(R.string.preference_show_no_of_sats_instead_of_name), true).commit()

    /** Answers the permission screen and hands its result back to MainActivity. */
    private fun answerPermissionScreen(main: MainActivity, grant: Boolean) {
        // The assertion pins the request code MainActivity used, so receiveResult below answers
        // under that same code.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(92, request.requestCode)
        // Built from the launched intent so the screen runs as it would after a real start.
        val screen = Robolectric.buildActivity(StartPrivilegeNeedActivity::class.java, request.intent).setup().get()
        val asked = shadowOf(screen).lastRequestedPermission
        // Fine and coarse location must both be requested, in this order.
        assertEquals(listOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION), asked.requestedPermissions.toList())
        // Only the grant case changes the app's permission state, and that state is what later
        // permission checks read.
        if (grant) shadowOf(TestApp.app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        val answer = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // Replays the system callback with one answer for each requested permission.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(answer, answer))
        // Returns the screen's result code to MainActivity as if the screen had finished; the idle
        // that follows lets MainActivity react.
        shadowOf(main).receiveResult(request.intent, shadowOf(screen).resultCode, null)
        TestApp.idle()
    }

    @Test
    fun grantedPermissionsStartTheUpdates() {
        // grant = false starts the activity without location permission, so no listener may exist
        // until the screen is answered.
        val a = TestApp.startMain(grant = false).get()
        assertEquals(0, listeners())
        answerPermissionScreen(a, grant = true)
        assertEquals(1, listeners())
    }

    @Test
    fun deniedPermissionsCloseTheApp() {
        val a = TestApp.startMain(grant = false).get()
        answerPermissionScreen(a, grant = false)
        // A denial makes MainActivity finish itself.
        assertTrue(a.isFinishing)
    }

    @Test
    fun updatesStopOnPauseAndReachTheScreenAgainAfterComingBackFromTheBackground() {
        // The setting goes on before the start, so the title can show counts once updates resume.
        showSatsInTitle()
        val c = TestApp.startMain()
        c.pause()
        assertEquals(0, listeners())
        // Satellites sent while the activity is paused reach no listener, so the title keeps its
        // default text.
        TestApp.sendSatellites(sat(1, true))
        assertEquals("GPS Data", title(c.get()))

        // Walks the rest of the lifecycle back to resumed; idling lets the listener register
        // again.
        c.stop().start().resume()
        TestApp.idle()
        assertEquals(1, listeners())
        TestApp.sendSatellites(sat(1, true), sat(2, false))
        // One used satellite out of two gives "1/2".
        assertEquals("1/2", title(c.get()))
    }

    @Test
    fun statusViewFollowsTheGpsStateAndOpensLocationSettings() {
        val a = TestApp.startMain().get()
        later(10)
        TestApp.sendLocation(TestApp.location(52.0, 21.0))
        TestApp.sendSatellites(sat(1, true))
        // A location followed by a used satellite sets the status to "GPS on".
        assertEquals("GPS on", status(a))
        // A GNSS start with no new fix reads as "Waiting", and a stop reads as "GPS off".
        TestApp.locationManager.simulateGnssStatusStarted()
        TestApp.idle()
        assertEquals("Waiting", status(a))
        TestApp.locationManager.simulateGnssStatusStopped()
        TestApp.idle()
        assertEquals("GPS off", status(a))

        // The status view also opens the system location settings.
        a.findViewById<View>(R.id.gps_settings_status).performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextAction())
    }

    @Test
    fun gpsOffShowsTheCardWhoseButtonOpensLocationSettings() {
        // gpsEnabled = false starts with the GPS provider off, so the title keeps the activity
        // name and the card is visible.
        val a = TestApp.startMain(gpsEnabled = false).get()
        assertEquals(a.getString(R.string.activity_name), title(a))
        assertEquals("GPS off", status(a))
        val card = a.findViewById<View>(R.id.noGpsInfoContainer)
        assertEquals(View.VISIBLE, card.visibility)

        // The button both hides the card and opens the location settings.
        a.findViewById<View>(R.id.turnOnGpsButton).performClick()
        assertEquals(View.GONE, card.visibility)
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextAction())
    }

    @Test
    fun swipingTheGpsOffCardAwayHidesIt() {
        val a = TestApp.startMain(gpsEnabled = false).get()
        val card = a.findViewById<View>(R.id.noGpsInfoContainer)
        val sheet = a.findViewById<ViewGroup>(R.id.bottomSheetContainer)
        // Synthetic swipe at the card's vertical centre: a down at x 50, ten moves 60 px and 10 ms
        // apart, and an up at x 650 after 110 ms. It is dispatched to the containing sheet so the
        // sheet's touch handling sees the whole gesture.
        val t = SystemClock.uptimeMillis()
        val y = card.top + card.height / 2f
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, y, 0))
        for (i in 1..10) sheet.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50f + i * 60, y, 0))
        sheet.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, 650f, y, 0))
        later(1)
        // The whole sheet ends up GONE, not only the card.
        assertEquals(View.GONE, sheet.visibility)
    }

    @Test
    fun noGpsProviderShowsTheDialogWhoseButtonClosesTheApp() {
        // Permissions are granted and the GPS provider is removed before the activity is built
        // with plain Robolectric instead of TestApp.startMain.
        shadowOf(TestApp.app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
        TestApp.locationManager.removeProvider(LocationManager.GPS_PROVIDER)
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestApp.idle()
        // The newest dialog is the one MainActivity shows without a GPS provider, and its positive
        // button must finish the activity.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestApp.idle()
        assertTrue(a.isFinishing)
    }

    @Test
    fun titleShowsFixedOfAllSatellitesOnlyWithTheDisplaySettingOn() {
        // With the setting off, the title ignores satellite counts.
        val plain = TestApp.startMain().get()
        TestApp.sendSatellites(sat(1, true), sat(2, false))
        assertEquals("GPS Data", title(plain))

        showSatsInTitle()
        // A second activity is started after the setting is on; two used satellites out of three
        // give "2/3".
        val a = TestApp.startMain().get()
        TestApp.sendSatellites(sat(1, true), sat(2, true), sat(3, false))
        assertEquals("2/3", title(a))
        // When GNSS stops, the title falls back to the app name.
        TestApp.locationManager.simulateGnssStatusStopped()
        TestApp.idle()
        assertEquals("GPS Data", title(a))
    }
}
