/*
 * Acts as the shared hub between GPS producers and consumers. Status and NMEA sources push values
 * by calling onNext on the public subjects. Readers subscribe through the getters, which hand back
 * those same subjects typed as Observable. Every stream except time to first fix is a
 * PublishSubject, so a subscriber sees only values emitted after it subscribes.
 */
package app.cache.di

import android.location.Location
import app.gnss.Satellite
import app.location.GpsState
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class GpsRepository : GpsDataSource {

    val gpsStateSubject: PublishSubject<GpsState> = PublishSubject.create()

    /**
     * Unlike the others, this subject replays its latest value to each new subscriber.
     */
    val fixTimeSubject: BehaviorSubject<Long> = BehaviorSubject.create()

    val satellitesSubject: PublishSubject<List<Satellite>> = PublishSubject.create()

    val locationSubject: PublishSubject<Location> = PublishSubject.create()

    val altitudeSubject: PublishSubject<AltitudeData> = PublishSubject.create()

    val satelliteCountSubject: PublishSubject<NumberOfSatellites> = PublishSubject.create()

    override fun getLocation(): Observable<Location> {
        return locationSubject
    }

    override fun getGpsState(): Observable<GpsState> {
        return gpsStateSubject
    }

    override fun getAltitude(): Observable<AltitudeData> {
        return altitudeSubject
    }

    override fun getSatelliteCount(): Observable<NumberOfSatellites> {
        return satelliteCountSubject
    }

    override fun getTimeToFirstFix(): Observable<Long> {
        return fixTimeSubject
    }

    override fun getSatellites(): Observable<List<Satellite>> {
        return satellitesSubject
    }
}
