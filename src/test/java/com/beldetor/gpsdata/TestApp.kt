/*
 * TestApp lets tests start the program the way a user does and feed it the data the host would
 * deliver. startMain grants the location permissions and sets the GPS provider before it builds
 * MainActivity. Each step that sends a fix, a satellite status or a click then drains the main
 * looper so the app reacts before the test asserts. later moves the looper clock forward, for code
 * that ignores updates that come too soon. The helpers for popups and tools find their targets by
 * walking the view tree.
 */
package com.beldetor.gpsdata

import android.Manifest
import android.location.GnssStatus
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.beldetor.gpsdata.activities.MainActivity
import com.beldetor.gpsdataplus.R
import com.google.android.material.tabs.TabLayout
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLocationManager
import java.time.Duration

/**
 * A depth-first, pre-order search: the view itself is tested first, then each child's subtree in
 * turn, and the first match is returned.
 */
fun View.firstViewWhere(match: (View) -> Boolean): View? = if (match(this)) this
    else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).firstViewWhere(match) } }

/** Opens tab Other and clicks the tool whose subtitle is [subtitle], as a user does. */
fun FragmentActivity.openTool(subtitle: Int) {
    // Index 4 is the OTHER tab.
    TestApp.selectTab(this, 4)
    val text = window.decorView.firstViewWhere { it is TextView && it.text == getString(subtitle) }
    // The subtitle text is not clickable itself, so the walk climbs its parents to the first one
    // with a click listener; first() throws if none has one.
    generateSequence(text) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    TestApp.idle()
}

/**
 * Starts the program as a user does (permissions granted, GPS provider present) and feeds the
 * location data the host would deliver to the listeners the app registers.
 */
object TestApp {

    /**
     * Robolectric provides a fresh application for each test.
     */
    val app get() = RuntimeEnvironment.getApplication()

    val locationManager: ShadowLocationManager
        get() = shadowOf(app.getSystemService(LocationManager::class.java))

    fun startMain(gpsEnabled: Boolean = true, grant: Boolean = true): ActivityController<MainActivity> {
        if (grant) {
            // Permissions are granted before the activity is built, so its checks at creation
            // pass.
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, gpsEnabled)
        // setup() takes the activity through create, start and resume.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * idleFor advances the main looper clock and runs the work that falls due in that span.
     */
    fun later(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    fun selectTab(activity: FragmentActivity, index: Int) {
        activity.findViewById<TabLayout>(R.id.smartTabLayout).getTabAt(index)!!.select()
        idle()
    }

    /** Stores the run count that the prompts and the rate dialog read. */
    fun setRunCount(run: Int) =
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("number_of_runsx", run).commit()

    /**
     * Returns the ListView inside the most recently shown popup window.
     */
    fun popupList() = shadowOf(app).latestPopupWindow.contentView.firstViewWhere { it is ListView } as ListView

    /** Clicks the item [itemId] of the popup menu shown last. */
    fun clickPopupItem(itemId: Int) {
        val list = popupList()
        // Finds the adapter position whose MenuItem has the given id; first() throws if the popup
        // holds no such item.
        list.performItemClick(null, (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).itemId == itemId }, 0)
        idle()
    }

    fun location(lat: Double, lon: Double, altitude: Double = 0.0, speed: Float = 0f): Location =
        Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            this.altitude = altitude
            this.speed = speed
            accuracy = 5f
            // Each fix is stamped with the current clocks, so a fix sent after later() carries a
            // later elapsed time.
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        }

    fun sendLocation(location: Location) {
        locationManager.simulateLocation(location)
        idle()
    }

    /** One satellite per entry: constellation type, svid, cn0, elevation, azimuth, used in fix. */
    class Sat(val type: Int, val svid: Int, val cn0: Float, val elevation: Float, val azimuth: Float, val used: Boolean)

    /**
     * A GPS satellite with fixed signal values, where only the svid and whether it is used vary.
     */
    fun sat(svid: Int, used: Boolean) = Sat(GnssStatus.CONSTELLATION_GPS, svid, 30f, 45f, 90f, used)

    fun sendSatellites(vararg sats: Sat) {
        val builder = GnssStatus.Builder()
        /**
         * Ephemeris and almanac are marked present and carrier frequency and baseband values
         * absent; only usedInFix follows the entry.
         */
        sats.forEach { builder.addSatellite(it.type, it.svid, it.cn0, it.elevation, it.azimuth, true, true, it.used, false, 0f, false, 0f) }
        locationManager.simulateGnssStatus(builder.build())
        idle()
    }
}
