/*
 * Feeds altitude from raw NMEA sentences into the repository through the GpsStatus.NmeaListener
 * interface. start and stop look up addNmeaListener and removeNmeaListener on LocationManager by
 * reflection and pass the one listener field, so stop removes the object that start added. Each
 * non-null sentence goes to the parser, and only a parsed result reaches altitudeSubject.
 */
package app.gps.nmea

import android.annotation.SuppressLint
import android.location.GpsStatus
import android.location.LocationManager
import app.cache.di.GpsRepository

@SuppressLint("MissingPermission")
class LegacyNmeaSource constructor(private val gpsRepository: GpsRepository,
                                       private val ggaMessageParser: NmeaParser) : NmeaSource {
    //Listener for NMEA data
    private val nmeaListener: GpsStatus.NmeaListener = GpsStatus.NmeaListener { timestamp, nmea ->
        if (nmea != null) {
            ggaMessageParser.parseGga(nmea)?.let { gpsRepository.altitudeSubject.onNext(it) }
        }
    }

    override fun start(locationManager: LocationManager) {
        registerNmeaListener(locationManager)
    }

    override fun stop(locationManager: LocationManager) {
        unregisterNmeaListener(locationManager)
    }

    private fun registerNmeaListener(locationManager: LocationManager) {
        try {
            // getMethod needs a public method with exactly this parameter type; if it is not found
            // or the call throws, the exception is swallowed and no altitude is ever published.
            val method = LocationManager::class.java.getMethod("addNmeaListener",
                GpsStatus.NmeaListener::class.java)
            method.invoke(locationManager, nmeaListener)
        } catch (ex: Exception) {
        }
    }

    private fun unregisterNmeaListener(locationManager: LocationManager) {
        try {
            val method = LocationManager::class.java.getMethod("removeNmeaListener",
                GpsStatus.NmeaListener::class.java)
            method.invoke(locationManager, nmeaListener)
        } catch (ex: Exception) {
        }
    }
}
