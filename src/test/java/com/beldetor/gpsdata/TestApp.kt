package com.beldetor.gpsdata

import android.Manifest
import android.location.GnssStatus
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import com.beldetor.gpsdata.activities.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLocationManager

/**
 * Starts the program as a user does (permissions granted, GPS provider present) and feeds the
 * location data the host would deliver to the listeners the app registers.
 */
object TestApp {

    val app get() = RuntimeEnvironment.getApplication()

    val locationManager: ShadowLocationManager
        get() = shadowOf(app.getSystemService(LocationManager::class.java))

    fun startMain(gpsEnabled: Boolean = true, grant: Boolean = true): ActivityController<MainActivity> {
        if (grant) {
            shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, gpsEnabled)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return controller
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun location(lat: Double, lon: Double, altitude: Double = 0.0, speed: Float = 0f): Location =
        Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            this.altitude = altitude
            this.speed = speed
            accuracy = 5f
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
        }

    fun sendLocation(location: Location) {
        locationManager.simulateLocation(location)
        idle()
    }

    /** One satellite per entry: constellation type, svid, cn0, elevation, azimuth, used in fix. */
    class Sat(val type: Int, val svid: Int, val cn0: Float, val elevation: Float, val azimuth: Float, val used: Boolean)

    fun sendSatellites(vararg sats: Sat) {
        val builder = GnssStatus.Builder()
        sats.forEach { builder.addSatellite(it.type, it.svid, it.cn0, it.elevation, it.azimuth, true, true, it.used, false, 0f, false, 0f) }
        locationManager.simulateGnssStatus(builder.build())
        idle()
    }
}
