/*
 * Checks that GpsServiceModule picks the older GPS status and NMEA sources below Android 7.0 and
 * the GNSS ones from 7.0 onward. It fakes Build.VERSION.SDK_INT through reflection rather than
 * running on different devices.
 */
package app.di.module

import android.location.LocationManager
import android.os.Build
import app.cache.di.GpsRepository
import app.gps.nmea.LegacyNmeaSource
import app.gps.nmea.NmeaLocationListener
import app.gps.nmea.NmeaParser
import app.gps.status.GnssStatusSource
import app.gps.status.LegacyGpsStatusSource
import com.beldetor.gpsdata.TestApp
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class GpsServiceModuleTest {

    /**
     * The real level is kept when the test class is built, before any test changes it.
     */
    private val sdk = Build.VERSION.SDK_INT
    private val repository = GpsRepository()
    private val locationManager = TestApp.app.getSystemService(LocationManager::class.java)

    /**
     * The faked level would otherwise leak into later tests in the same process.
     */
    @After
    fun restoreSdk() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)

    /**
     * The level is set before the module is built, so whatever the module reads at construction or
     * at provide time sees the fake.
     */
    private fun moduleOn(sdk: Int): GpsServiceModule {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        return GpsServiceModule()
    }

    @Test
    fun beforeAndroid7TheLegacyGpsStatusApiIsUsed() {
        // M (23) is the last level below N (24), so these two tests sit on either side of the
        // boundary.
        val module = moduleOn(Build.VERSION_CODES.M)
        assertTrue(module.provideGpsStatusSource(repository, locationManager) is LegacyGpsStatusSource)
        assertTrue(module.provideNmeaSource(repository, NmeaParser()) is LegacyNmeaSource)
    }

    @Test
    fun fromAndroid7TheGnssApiIsUsed() {
        val module = moduleOn(Build.VERSION_CODES.N)
        assertTrue(module.provideGpsStatusSource(repository, locationManager) is GnssStatusSource)
        assertTrue(module.provideNmeaSource(repository, NmeaParser()) is NmeaLocationListener)
    }
}
