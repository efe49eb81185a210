/*
 * Forwards every non-null location fix from the Android location callbacks into the repository's
 * locationSubject. A null fix is dropped without emitting anything. The provider and status
 * callbacks are ignored.
 */
package app.location

import android.annotation.SuppressLint
import android.location.Location
import android.location.LocationListener
import android.os.Bundle

import app.cache.di.GpsRepository

@SuppressLint("MissingPermission")
class GpsLocationListener(
    private val gpsRepository: GpsRepository
) : LocationListener {
    override fun onLocationChanged(location: Location?) {
        location?.let {
            gpsRepository.locationSubject.onNext(it)
        }
    }

    override fun onProviderEnabled(provider: String?) {}

    override fun onProviderDisabled(provider: String?) {}

    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
}
