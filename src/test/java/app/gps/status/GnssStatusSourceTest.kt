package app.gps.status

import android.location.GnssStatus
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import app.cache.di.GpsRepository
import app.location.GpsState
import com.beldetor.gpsdata.TestApp
import com.beldetor.gpsdata.TestApp.Sat
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class GnssStatusSourceTest {

    private val repository = GpsRepository()
    private val source = GnssStatusSource(repository, 1000L).also {
        it.start(TestApp.app.getSystemService(LocationManager::class.java))
        later(10)
    }
    private val states = repository.getGpsState().test()

    private fun later(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    private fun sat(svid: Int, used: Boolean) = Sat(GnssStatus.CONSTELLATION_GPS, svid, 30f, 45f, 90f, used)

    @Test
    fun countsSatellitesUsedInFixOutOfAll() {
        val counts = repository.getSatelliteCount().test()
        TestApp.sendSatellites(sat(1, true), sat(2, false), sat(3, true), sat(4, false))
        val count = counts.values().single()
        assertEquals(2, count.fixedSatellites)
        assertEquals(4, count.totalSatellites)
    }

    @Test
    fun connectedOnlyWhileTheLastFixIsYoungerThanTwiceTheTimeout() {
        TestApp.sendSatellites(sat(1, true))
        source.setLastFixTime(SystemClock.elapsedRealtime())
        later(1)
        TestApp.sendSatellites(sat(1, true))
        later(1)
        TestApp.sendSatellites(sat(1, true))
        assertEquals(listOf(GpsState.Waiting, GpsState.Connected, GpsState.Waiting), states.values())
    }

    @Test
    fun engineEventsAndFirstFixSetTheState() {
        val firstFix = repository.getTimeToFirstFix().test()
        TestApp.locationManager.simulateGnssStatusStarted()
        TestApp.locationManager.simulateGnssStatusFirstFix(4200)
        TestApp.locationManager.simulateGnssStatusStopped()
        TestApp.idle()
        assertEquals(listOf(GpsState.Waiting, GpsState.Connected, GpsState.TurnedOff), states.values())
        assertEquals(listOf(4200L), firstFix.values())
    }
}
