/*
 * These tests check two top-level mappings: getGnssConstellation, which turns the constellation
 * type of the satellite at an index of a GnssStatus into a GnssConstellation, and getSbasProvider,
 * which maps an SBAS svid to an SbasType.
 */
package app.satellites

import android.location.GnssStatus
import app.gnss.GnssConstellation
import app.gnss.SbasType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GnssTypesTest {

    @Test
    fun statusConstellationTypesMapToTheAppsConstellations() {
        // One satellite is added per platform type, so index i of the built status carries the
        // i-th type; every other field holds a fixed value that the mapping ignores.
        val types = with(GnssStatus.Builder()) {
            listOf(GnssStatus.CONSTELLATION_GPS, GnssStatus.CONSTELLATION_SBAS, GnssStatus.CONSTELLATION_GLONASS,
                GnssStatus.CONSTELLATION_QZSS, GnssStatus.CONSTELLATION_BEIDOU, GnssStatus.CONSTELLATION_GALILEO,
                GnssStatus.CONSTELLATION_IRNSS, GnssStatus.CONSTELLATION_UNKNOWN)
                .forEach { addSatellite(it, 1, 30f, 10f, 10f, false, false, false, false, 0f, false, 0f) }
            build()
        }.let { status -> (0 until status.satelliteCount).map { getGnssConstellation(status, it) } }
        assertEquals(listOf(GnssConstellation.CONSTELLATION_GPS, GnssConstellation.CONSTELLATION_SBAS,
            GnssConstellation.CONSTELLATION_GLONASS, GnssConstellation.CONSTELLATION_QZSS, GnssConstellation.CONSTELLATION_BEIDOU,
            GnssConstellation.CONSTELLATION_GALILEO, GnssConstellation.CONSTELLATION_IRNSS, GnssConstellation.CONSTELLATION_UNKNOWN), types)
    }

    @Test
    fun sbasSvidsMapToTheirProviders() {
        // 131 and 135 both give WAAS; 150, which none of the other listed providers claims, falls
        // to TYPE_UNKNOWN.
        assertEquals(listOf(SbasType.TYPE_WAAS, SbasType.TYPE_WAAS, SbasType.TYPE_EGNOS, SbasType.TYPE_SDCM, SbasType.TYPE_QZSS, SbasType.TYPE_UNKNOWN),
            listOf(131, 135, 123, 125, 183, 150).map(::getSbasProvider))
    }
}
