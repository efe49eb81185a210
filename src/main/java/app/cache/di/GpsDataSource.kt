/*
 * Defines the read side of the GPS data as separate streams: satellites, time to first fix,
 * satellite counts, altitude, GPS state and location.
 */
package app.cache.di

import android.location.Location
import app.gnss.Satellite
import app.location.GpsState
import io.reactivex.Observable

interface GpsDataSource {

    fun getSatellites(): Observable<List<Satellite>>

    fun getTimeToFirstFix(): Observable<Long>

    fun getSatelliteCount(): Observable<NumberOfSatellites>

    fun getAltitude(): Observable<AltitudeData>

    fun getGpsState(): Observable<GpsState>

    fun getLocation(): Observable<Location>
}
