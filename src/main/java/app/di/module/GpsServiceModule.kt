/*
 * Provides location objects, choosing between legacy and newer implementations for the status and
 * NMEA sources from one capability check made when the module is created. The status source, NMEA
 * source, location manager and location listener are singletons. Display settings, address lookup
 * and unit settings are unscoped, so each injection gets a new instance.
 */
package app.di.module

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.location.LocationManager
import app.location.GpsLocationListener
import app.gps.nmea.LegacyNmeaSource
import app.gps.nmea.NmeaLocationListener
import app.gps.nmea.NmeaParser
import app.gps.nmea.NmeaSource
import app.cache.di.GpsRepository
import app.gps.status.GnssStatusSource
import app.gps.status.GpsStatusSource
import app.gps.status.LegacyGpsStatusSource
import app.coordinates.UnitSettings
import com.beldetor.gpsdata.activities.DisplaySettings
import com.beldetor.gpsdata.tasks.AddressLookup
import com.beldetor.other.DeviceCapabilities
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Provide GPS services.
 */
@Module
@Suppress("DEPRECATION")
class GpsServiceModule {

    /**
     * Evaluated once per module instance, so a single component never mixes legacy and newer
     * sources.
     */
    private val useLegacyApi = !DeviceCapabilities.hasGnssApi()

    @Provides
    fun provideDisplaySettings(context: Application): DisplaySettings = DisplaySettings(context)

    @Provides
    fun provideAddressLookup(context: Application): AddressLookup = AddressLookup(context)

    @Provides
    fun provideUnitSettings(application: Application): UnitSettings = UnitSettings(application)

    /**
     * NewApi is suppressed because lint cannot see that the newer branch runs only when
     * useLegacyApi is false.
     */
    @SuppressLint("NewApi")
    @Provides
    @Singleton
    fun provideGpsStatusSource(
        gpsRepositoryImpl: GpsRepository,
        locationManager: LocationManager
    ): GpsStatusSource =
        if (useLegacyApi) {
            // Status updates every 1000 ms
            LegacyGpsStatusSource(
                locationManager, gpsRepositoryImpl, 1000L
            )
        } else {
            // The newer source takes no LocationManager, although the parameter is still resolved
            // for both branches.
            GnssStatusSource(gpsRepositoryImpl, 1000L)
        }

    /**
     * The cast fails with an exception if the system returns no location service.
     */
    @Provides
    @Singleton
    fun provideLocationManager(application: Application): LocationManager =
        application.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    /**
     * Same capability switch as the status source; the NmeaParser is handed to whichever source is
     * built.
     */
    @SuppressLint("NewApi")
    @Provides
    @Singleton
    fun provideNmeaSource(
        gpsRepositoryImpl: GpsRepository,
        ggaMessageParser: NmeaParser
    ): NmeaSource =
        if (useLegacyApi) {
            LegacyNmeaSource(gpsRepositoryImpl, ggaMessageParser)
        } else {
            NmeaLocationListener(gpsRepositoryImpl, ggaMessageParser)
        }

    @Provides
    @Singleton
    fun provideGpsLocationListener(gpsRepository: GpsRepository): GpsLocationListener =
        GpsLocationListener(gpsRepository)
}
