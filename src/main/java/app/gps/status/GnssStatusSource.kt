/*
 * Turns GnssStatus callbacks into repository updates. Engine start and stop become Waiting and
 * TurnedOff. The first fix becomes Connected plus the time to first fix. Each satellite update
 * publishes the list, a state and the counts. start and stop register and unregister one callback
 * object. The state chosen on satellite updates depends on lastFixTime, which the caller keeps
 * current through setLastFixTime in elapsed-realtime milliseconds.
 */
package app.gps.status

import android.location.GnssStatus
import android.location.LocationManager
import android.os.SystemClock
import app.gnss.GnssStatusSatellite
import app.gnss.Satellite
import app.location.GpsState
import app.cache.di.GpsRepository
import app.cache.di.NumberOfSatellites

class GnssStatusSource(private val gpsRepository: GpsRepository,
                                           gpsTimeout: Long): GpsStatusSource {
    /**
     * The window is twice the given timeout, so a timeout of 5000 ms allows a fix up to 10000 ms
     * old to count as recent.
     */
    private val fixTimeoutMillis: Long = gpsTimeout * 2

    /**
     * Starts at 0, so until setLastFixTime is called the check measures time since boot.
     */
    private var lastFixTime: Long = 0

    private val callback = object : GnssStatus.Callback() {
        override fun onFirstFix(ttffMillis: Int) {
            super.onFirstFix(ttffMillis)
            publishFirstFix(ttffMillis)
        }

        override fun onSatelliteStatusChanged(status: GnssStatus?) {
            super.onSatelliteStatusChanged(status)
            publishSatellites(status)
        }

        override fun onStarted() {
            super.onStarted()
            gpsRepository.gpsStateSubject.onNext(GpsState.Waiting)
        }

        override fun onStopped() {
            super.onStopped()
            gpsRepository.gpsStateSubject.onNext(GpsState.TurnedOff)
        }
    }

    override fun start(locationManager: LocationManager) {
        locationManager.registerGnssStatusCallback(callback)
    }

    override fun stop(locationManager: LocationManager) {
        locationManager.unregisterGnssStatusCallback(callback)
    }

    override fun setLastFixTime(elapsedRealtimeMillis: Long) {
        lastFixTime = elapsedRealtimeMillis
    }

    private fun publishFirstFix(ttffMillis: Int) {
        gpsRepository.gpsStateSubject.onNext(GpsState.Connected)
        gpsRepository.fixTimeSubject.onNext(ttffMillis.toLong())
    }

    private fun publishSatellites(status: GnssStatus?) {
        val list = arrayListOf<Satellite>()
        var fixedSatellites = 0

        // A null status skips the loop, so an empty list and counts of 0 and 0 are still
        // published.
        status?.let {
            (0 until it.satelliteCount).forEach { index ->

                val satellite = GnssStatusSatellite(it, index)
                list.add(satellite)
                if (satellite.isUsedInFix) {
                    fixedSatellites++
                }
            }
        }
        gpsRepository.satellitesSubject.onNext(list)

        // Each satellite update overrides the state, so the Connected set by onFirstFix turns back
        // to Waiting once the last fix is no longer recent.
        if (hasRecentFix()) {
            gpsRepository.gpsStateSubject.onNext(GpsState.Connected)
        } else {
            gpsRepository.gpsStateSubject.onNext(GpsState.Waiting)
        }
        gpsRepository.satelliteCountSubject.onNext(NumberOfSatellites(fixedSatellites, list.size))

    }

    private fun hasRecentFix(): Boolean {
        // For example, elapsedRealtime 100000 with lastFixTime 95000 gives 5000, which is below a
        // 10000 window, so the result is true.
        return SystemClock.elapsedRealtime() - lastFixTime < fixTimeoutMillis
    }
}
