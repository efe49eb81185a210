package app.gps.status

import android.location.LocationManager

/**
 * Implementations report satellite and fix state; start and stop add and remove one callback.
 */
interface GpsStatusSource {
    /**
     * Register status source
     */
    fun start(locationManager: LocationManager)

    /**
     * Unregister status source
     */
    fun stop(locationManager: LocationManager)

    /**
     * Sets the time of the last location fix, used to decide whether the fix is still recent
     */
    fun setLastFixTime(elapsedRealtimeMillis: Long)
}
