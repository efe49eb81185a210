/*
 * Maps the older GpsStatus.Listener event codes onto the repository, the way the GnssStatus source
 * maps its callbacks. On fix and satellite events it pulls a fresh GpsStatus from the
 * LocationManager given to the constructor. start and stop register with the LocationManager
 * passed to them, while status queries always use the constructor's instance. Satellite events
 * publish the wrapped satellites, then a Connected or Waiting state chosen by how recent
 * lastFixTime is, then the fixed and total counts.
 */
package app.gps.status

import android.annotation.SuppressLint
import android.location.GpsStatus
import android.location.LocationManager
import android.os.SystemClock
import app.gnss.LegacyGpsSatellite
import app.location.GpsState
import app.cache.di.GpsRepository
import app.cache.di.NumberOfSatellites
import com.beldetor.other.numberOfFixedSatellites

class LegacyGpsStatusSource(private val locationManager: LocationManager,
                                         private val gpsRepository: GpsRepository,
                                         gpsTimeout: Long) : GpsStatusSource {

    /**
     * With gpsTimeout 3000 the window is 6000 ms, so a fix 7000 ms old gives Waiting.
     */
    private val fixTimeoutMillis: Long = gpsTimeout * 2

    private var lastFixTime: Long = 0

    /**
     * Passed back into getGpsStatus so the same object is refilled on each event instead of a new
     * one being allocated.
     */
    private var lastGpsStatus: GpsStatus? = null

    /**
     * Listener for GPS status
     */
    private val statusListener = GpsStatus.Listener { event ->
        when (event) {
            // Event codes other than the four matched here are ignored.
            GpsStatus.GPS_EVENT_FIRST_FIX -> publishFirstFix()
            GpsStatus.GPS_EVENT_SATELLITE_STATUS -> {
                publishSatellites()
            }
            GpsStatus.GPS_EVENT_STARTED -> {
                gpsRepository.gpsStateSubject.onNext(GpsState.Waiting)
            }
            GpsStatus.GPS_EVENT_STOPPED -> {
                gpsRepository.gpsStateSubject.onNext(GpsState.TurnedOff)
            }
        }
    }

    override fun start(locationManager: LocationManager) {
        locationManager.addGpsStatusListener(statusListener)
    }

    override fun stop(locationManager: LocationManager) {
        locationManager.removeGpsStatusListener(statusListener)
    }

    override fun setLastFixTime(elapsedRealtimeMillis: Long) {
        lastFixTime = elapsedRealtimeMillis
    }

    @SuppressLint("MissingPermission")
    private fun publishFirstFix() {
        gpsRepository.gpsStateSubject.onNext(GpsState.Connected)
        lastGpsStatus = locationManager.getGpsStatus(lastGpsStatus)
        // requireNotNull throws IllegalArgumentException if getGpsStatus returned null.
        gpsRepository.fixTimeSubject.onNext(requireNotNull(lastGpsStatus).timeToFirstFix.toLong())
    }

    @SuppressLint("MissingPermission")
    private fun publishSatellites() {
        lastGpsStatus = locationManager.getGpsStatus(lastGpsStatus)
        val satellites = requireNotNull(lastGpsStatus).satellites
        val list = satellites.toList()
        // Sized to the satellite count up front, so adding one LegacyGpsSatellite per GpsSatellite
        // never grows the list.
        val gpsSatellites = ArrayList<LegacyGpsSatellite>(list.size)
        list.forEach {
            gpsSatellites.add(LegacyGpsSatellite(it))
        }

        gpsRepository.satellitesSubject.onNext(gpsSatellites)

        if (hasRecentFix()) {
            gpsRepository.gpsStateSubject.onNext(GpsState.Connected)
        } else {
            gpsRepository.gpsStateSubject.onNext(GpsState.Waiting)
        }

        // The fixed count comes from numberOfFixedSatellites on the raw GpsSatellite list, while
        // the total is that list's size.
        val usedInFixSatellites = list.numberOfFixedSatellites()
        gpsRepository.satelliteCountSubject.onNext(NumberOfSatellites(usedInFixSatellites, list.size))
    }

    private fun hasRecentFix(): Boolean {
        // Uses the same rule as the GnssStatus source: a fix is recent when its age in
        // elapsed-realtime milliseconds is below fixTimeoutMillis.
        return SystemClock.elapsedRealtime() - lastFixTime < fixTimeoutMillis
    }
}
