/*
 * Checks which extra location-provider commands the assisted-GPS features send: from the tools
 * screen, from the menu dialog, and from a direct call with the version set to Android 10.
 * CommandRecorder replaces the location manager shadow and appends each command to a shared list.
 * clear() empties that list before every test, so each assertion sees only that test's commands,
 * in the order they were sent. Toast texts and analytics events are checked alongside the
 * commands.
 */
package com.beldetor.other

import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.beldetor.gpsdata.TestApp
import com.beldetor.gpsdata.activities.AssistedGpsActivity
import com.beldetor.gpsdata.openTool
import com.beldetor.gpsdataplus.R
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLocationManager
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** Robolectric's location manager drops extra commands; this one keeps them. */
@Implements(LocationManager::class)
class CommandRecorder : ShadowLocationManager() {
    /**
     * Shared by all instances and tests, so clear() must empty it before each test.
     */
    companion object { val sent = mutableListOf<String>() }

    @Implementation
    protected fun sendExtraCommand(provider: String, command: String, extras: Bundle?): Boolean {
        // Each entry is the provider and the command, with " all" added only when the extras hold
        // all = true, as in "gps delete_aiding_data all".
        sent += "$provider $command" + if (extras?.getBoolean("all") == true) " all" else ""
        return true
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [CommandRecorder::class])
class GpsAidingControllerTest {

    /**
     * Deletion is a single command; injection is two commands, with time injection after the
     * assistance data.
     */
    private val delete = listOf("gps delete_aiding_data all")
    private val inject = listOf("gps force_psds_injection", "gps force_time_injection")

    @Before
    fun clear() = CommandRecorder.sent.clear()

    @Test
    fun assistedGpsScreenFromTabOtherSendsCommands() {
        val main = TestApp.startMain().get()
        main.openTool(R.string.remove_and_refresh_xtra_agps_data)
        val activity = Robolectric.buildActivity(AssistedGpsActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        TestApp.idle()

        activity.findViewById<Button>(R.id.delete_agps).performClick()
        assertEquals(delete, CommandRecorder.sent)
        assertEquals(activity.getString(R.string.gps_extra_deleting_), ShadowToast.getTextOfLatestToast())
        activity.findViewById<Button>(R.id.download_agps).performClick()
        // The record accumulates, so after delete and then download it holds delete followed by
        // inject.
        assertEquals(delete + inject, CommandRecorder.sent)
        assertEquals(activity.getString(R.string.gps_extra_downloading), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun menuDialogSendsCommandsAndEvents() {
        val main = TestApp.startMain().get()
        shadowOf(main).clickMenuItem(R.id.action_item_agps)
        TestApp.idle()
        // The dialog fragment is found under the tag "tag", and its buttons live in the fragment's
        // dialog.
        val dialog = (main.supportFragmentManager.findFragmentByTag("tag") as DialogFragment).dialog!!

        dialog.findViewById<View>(R.id.download_xtra_button).performClick()
        assertEquals(main.getString(R.string.gps_extra_downloading), ShadowToast.getTextOfLatestToast())
        dialog.findViewById<View>(R.id.delete_xtra_button).performClick()
        // Here download ran first, so inject comes before delete.
        assertEquals(inject + delete, CommandRecorder.sent)
        assertEquals(main.getString(R.string.gps_extra_deleting_), ShadowToast.getTextOfLatestToast())
        // Both button presses are also logged as analytics events.
        val events = FirebaseAnalytics.getInstance(main).loggedEvents.map { it.name }
        assertTrue(events.containsAll(listOf("agps_upload_agps", "agps_remove_agps")))
    }

    @Test
    fun androidTenStillTakesTheXtraCommandName() {
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is forced to Q for one direct call and restored in finally, so later tests see
        // the real value.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.Q)
        try {
            GpsAidingController(TestApp.app.getSystemService(LocationManager::class.java)).injectAssistanceData()
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        // On Q the assistance command is force_xtra_injection instead of force_psds_injection.
        assertEquals(listOf("gps force_xtra_injection", "gps force_time_injection"), CommandRecorder.sent)
    }
}
