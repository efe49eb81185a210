/*
 * Contract for NMEA feeds that attach to and detach from a LocationManager.
 */
package app.gps.nmea

import android.location.LocationManager

interface NmeaSource {
    fun start(locationManager: LocationManager)
    fun stop(locationManager: LocationManager)
}
