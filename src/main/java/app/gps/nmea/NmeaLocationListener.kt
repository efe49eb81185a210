/*
 * Does what LegacyNmeaSource does, but registers an OnNmeaMessageListener directly on
 * LocationManager. Each non-null message is parsed, and any altitude result goes to
 * altitudeSubject. The listener is held in one field, so stop removes the same instance that start
 * added.
 */
package app.gps.nmea

import android.annotation.SuppressLint
import android.location.LocationManager
import android.location.OnNmeaMessageListener
import app.cache.di.GpsRepository

@SuppressLint("MissingPermission")
class NmeaLocationListener constructor(private val gpsRepository: GpsRepository,
                                                private val ggaMessageParser: NmeaParser) : NmeaSource {
    //Listener for NMEA data
    private val nmeaListener = OnNmeaMessageListener { message, timestamp ->
        if (message != null) {
            ggaMessageParser.parseGga(message)?.let { gpsRepository.altitudeSubject.onNext(it) }
        }
    }

    override fun start(locationManager: LocationManager) {
        locationManager.addNmeaListener(nmeaListener)
    }

    override fun stop(locationManager: LocationManager) {
        locationManager.removeNmeaListener(nmeaListener)
    }
}
