/*
 * Checks how GnssStatusSource turns satellite status and first-fix events into GpsState values and
 * a time to first fix in GpsRepository. The source starts with a 1000 timeout, and the clock is
 * moved on before states are recorded.
 */
package app.gps.status

import android.location.LocationManager
import android.os.SystemClock
import app.cache.di.GpsRepository
import app.location.GpsState
import com.beldetor.gpsdata.TestApp
import com.beldetor.gpsdata.TestApp.later
import com.beldetor.gpsdata.TestApp.sat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GnssStatusSourceTest {

    private val repository = GpsRepository()
    private val source = GnssStatusSource(repository, 1000L).also {
        it.start(TestApp.app.getSystemService(LocationManager::class.java))
        later(10)
    }
    /**
     * The subscription is made after start, so it holds only the states caused by each test.
     */
    private val states = repository.getGpsState().test()

    @Test
    fun connectedOnlyWhileTheLastFixIsYoungerThanTwiceTheTimeout() {
        // Before any fix time is set, a status update means Waiting.
        TestApp.sendSatellites(sat(1, true))
        source.setLastFixTime(SystemClock.elapsedRealtime())
        later(1)
        TestApp.sendSatellites(sat(1, true))
        later(1)
        // After two steps, the fix time has crossed the limit that the test name puts at twice the
        // timeout, so the state falls back to Waiting.
        TestApp.sendSatellites(sat(1, true))
        assertEquals(listOf(GpsState.Waiting, GpsState.Connected, GpsState.Waiting), states.values())
    }

    @Test
    fun firstFixSetsConnectedAndPublishesItsTime() {
        val firstFix = repository.getTimeToFirstFix().test()
        // A first-fix event of 4200 sets Connected by itself and is published unchanged as the
        // time to first fix.
        TestApp.locationManager.simulateGnssStatusFirstFix(4200)
        TestApp.idle()
        assertEquals(listOf(GpsState.Connected), states.values())
        assertEquals(listOf(4200L), firstFix.values())
    }
}
