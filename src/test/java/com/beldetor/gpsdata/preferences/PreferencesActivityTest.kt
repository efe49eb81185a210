/*
 * Opens the settings screen from MainActivity's toolbar and checks that choices made there reach
 * the main screen. openSettings starts the main screen, launches PreferencesActivity from the
 * captured intent and stops the main screen under it. backToMain replays the return in lifecycle
 * order: restart, then the result, then resume. Extension helpers tap a preference, pick an entry
 * in its list dialog, and press Up twice. The main and request fields carry state from
 * openSettings to backToMain, so each test calls openSettings first.
 */
package com.beldetor.gpsdata.preferences

import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.preferences.rate.RateAppPreferences
import com.beldetor.gpsdata.TestApp
import com.beldetor.gpsdata.activities.MainActivity
import com.beldetor.gpsdata.app.GpsDataApp
import com.beldetor.gpsdataplus.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PreferencesActivityTest {

    /**
     * lateinit, so calling backToMain before openSettings throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var main: ActivityController<MainActivity>
    /**
     * The intent that started PreferencesActivity; receiveResult needs it to return the result to
     * the main screen.
     */
    private lateinit var request: Intent

    /** Taps Settings in the main menu; the main screen stops under the settings screen. */
    private fun openSettings(): PreferencesActivity {
        main = TestApp.startMain()
        // Runs the toolbar's Settings menu action the way a tap would.
        main.get().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_item_settings, 0)
        val started = shadowOf(main.get()).nextStartedActivityForResult
        // Pins the request code MainActivity uses to start the settings screen.
        assertEquals(143, started.requestCode)
        request = started.intent
        // Pausing and stopping the main screen mirrors the real lifecycle, so the later restart
        // and resume reach the same callbacks as a real return from settings.
        main.pause().stop()
        // Idling lets pending fragment work finish, so the preference screen exists before any
        // tap.
        return Robolectric.buildActivity(PreferencesActivity::class.java, request).setup().get().also { TestApp.idle() }
    }

    /** The settings screen has finished: the main screen restarts, gets the result, then resumes. */
    private fun backToMain(settings: PreferencesActivity) {
        // Tests reach this point only after a step that makes the settings screen finish, either
        // pressing Up twice or choosing a theme.
        assertTrue(settings.isFinishing)
        main.restart()
        // The result code and data arrive between restart and resume, the order Android uses when
        // an activity returns.
        shadowOf(main.get()).receiveResult(request, shadowOf(settings).resultCode, shadowOf(settings).resultIntent)
        main.resume()
        TestApp.idle()
    }

    /**
     * Whatever preference fragment the content frame shows now; after entering a sub-screen it is
     * that sub-screen's fragment.
     */
    private fun PreferencesActivity.screen() = supportFragmentManager.findFragmentById(R.id.content_frame) as PreferenceFragmentCompat

    /**
     * Fails with a NullPointerException when the key is not on the current screen; idling lets the
     * click's navigation or dialog settle.
     */
    private fun PreferencesActivity.tap(key: String): Preference {
        val preference = screen().findPreference<Preference>(key)!!
        preference.performClick()
        TestApp.idle()
        return preference
    }

    private fun PreferencesActivity.choose(keyRes: Int, index: Int): Preference {
        val preference = tap(getString(keyRes))
        // The most recently added dialog fragment is the list the tap just opened, and the entry
        // at index is clicked as a user would click it.
        val dialog = supportFragmentManager.fragments.last { it is DialogFragment } as DialogFragment
        (dialog.dialog as AlertDialog).listView.performItemClick(null, index, index.toLong())
        TestApp.idle()
        return preference
    }

    /**
     * The first Up leaves the sub-screen and the second leaves the settings screen, which then
     * finishes.
     */
    private fun PreferencesActivity.upTwice() = repeat(2) { onSupportNavigateUp(); TestApp.idle() }

    private fun PreferencesActivity.title() = findViewById<Toolbar>(R.id.toolbar).title.toString()

    @Test
    fun unitsChosenInSettingsShowOnTheStatsTab() {
        val settings = openSettings()
        assertEquals("Settings", settings.title())
        settings.tap(settings.getString(R.string.preference_key_set_units))
        assertEquals("Units", settings.title())
        // The speed entry at index 1 shows "mph" as its summary.
        assertEquals("mph", settings.choose(R.string.preference_key_speed_unit, 1).summary)
        // The position entry at index 3 later shows up as a UTM northing caption on the first
        // position row.
        settings.choose(R.string.preference_key_position_unit, 3)
        settings.upTwice()
        backToMain(settings)

        // Page 2 is the stats tab, where the speed and position rows live.
        main.get().findViewById<ViewPager2>(R.id.viewPager).currentItem = 2
        TestApp.sendLocation(TestApp.location(50.0, 20.0, speed = 10f))
        val speed = main.get().findViewById<TextView>(R.id.speed_value_text).text.toString()
        // 10 m/s is 36000 / 1609.344 ≈ 22.37 mph, so only the leading "22" and the unit are
        // checked, which leaves the decimal format open.
        assertTrue(speed, speed.startsWith("22") && speed.endsWith("mph"))
        val firstRow = main.get().findViewById<View>(R.id.position_row_one_container)
        assertEquals(main.get().getString(R.string.utm_northing), firstRow.findViewById<TextView>(R.id.caption_text).text.toString())
    }

    @Test
    fun themeChosenInSettingsRecreatesTheMainScreenWithIt() {
        val settings = openSettings()
        settings.tap(settings.getString(R.string.preference_key_set_style))
        assertEquals("Appearance", settings.title())
        // Keeps the old instance to prove that the main screen was recreated, not just resumed.
        val before = main.get()
        settings.choose(R.string.preference_key_theme_name, 1)
        backToMain(settings)

        assertNotSame(before, main.get())
        // Resolves colorPrimary from the new activity's theme; the expected value is the primary
        // color of the theme at index 1.
        val primary = TypedValue().also { main.get().theme.resolveAttribute(R.attr.colorPrimary, it, true) }
        assertEquals(0xFFE64A19.toInt(), primary.data)
    }

    @Test
    fun tabMovedInSettingsShowsInThatOrderOnTheMainScreen() {
        val settings = openSettings()
        settings.tap(settings.getString(R.string.preference_key_set_order))
        assertEquals("Tabs order", settings.title())
        val list = settings.findViewById<RecyclerView>(R.id.recyclerView)
        // Moves the first tab one place down, so it comes second in the order asserted below.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.moveDown).performClick()
        settings.upTwice()
        backToMain(settings)

        val tabs = main.get().findViewById<TabLayout>(R.id.smartTabLayout)
        assertEquals(listOf("STRENGTH", "SKY", "STATS", "MAP", "OTHER"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun storeEntriesOpenTheirStorePages() {
        val settings = openSettings()
        settings.tap(RateAppPreferences.rateAppKey)
        // The rate entry opens the store details page for the app's own id.
        assertEquals(Uri.parse("market://details?id=" + GpsDataApp.applicationId), shadowOf(settings).nextStartedActivity.data)
        settings.tap(RateAppPreferences.showOtherAppsKey)
        // The other-apps entry opens a store search by publisher name.
        assertEquals(Uri.parse("market://search?q=pub:" + GpsDataApp.appName), shadowOf(settings).nextStartedActivity.data)
    }

    @Test
    fun privacyLinkOpensTheBrowserOrSaysThereIsNone() {
        val settings = openSettings()
        val key = settings.getString(R.string.preference_key_privacy_policy)
        settings.tap(key)
        val opened = shadowOf(settings).nextStartedActivity
        // Action and URL are compared as one pair, so a failure shows both.
        assertEquals(Intent.ACTION_VIEW to settings.getString(R.string.privacy_policy_url), opened.action to opened.dataString)

        // checkActivities(true) makes Robolectric refuse starts that no installed activity can
        // handle, so the second tap takes the no-browser path and shows a toast.
        shadowOf(TestApp.app).checkActivities(true)
        settings.tap(key)
        assertEquals("No web browser found", ShadowToast.getTextOfLatestToast())
    }
}
