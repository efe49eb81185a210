/*
 * Checks SatelliteFilter's rules. Fix type 0 keeps every satellite, 1 keeps those used in the fix
 * and 2 those not used. A non-null constellation must also match, and input order is kept.
 */
package app.di.settings

import app.gnss.GnssConstellation
import app.gnss.GnssConstellation.CONSTELLATION_GLONASS
import app.gnss.GnssConstellation.CONSTELLATION_GPS
import app.gnss.Satellite
import app.gnss.SbasType
import org.junit.Assert.assertEquals
import org.junit.Test

class SatelliteFilterTest {

    /**
     * A stub whose other fields are fixed, so only svid, constellation and use in the fix can
     * affect the filter.
     */
    private class Sat(override val svid: Int, override val constellation: GnssConstellation, override val isUsedInFix: Boolean) : Satellite {
        override val cn0 = 30f
        override val sbasType: SbasType? = null
        override val azimuth = 0f
        override val elevation = 0f
    }

    /**
     * GPS 1 is used, GLONASS 70 is not, and GPS 2 is not.
     */
    private val satellites = listOf(Sat(1, CONSTELLATION_GPS, true), Sat(70, CONSTELLATION_GLONASS, false), Sat(2, CONSTELLATION_GPS, false))

    private fun svids(fixType: Int, constellation: GnssConstellation?) =
        SatelliteFilter().filter(fixType, constellation, satellites).map { it.svid }

    @Test
    fun fixTypeKeepsAllUsedOrUnusedInOrder() {
        assertEquals(listOf(1, 70, 2), svids(0, null))
        assertEquals(listOf(1), svids(1, null))
        assertEquals(listOf(70, 2), svids(2, null))
    }

    @Test
    fun constellationAndFixTypeMustBothMatch() {
        assertEquals(listOf(1, 2), svids(0, CONSTELLATION_GPS))
        assertEquals(listOf(2), svids(2, CONSTELLATION_GPS))
        // The only GLONASS satellite is not in the fix, so used-only filtering leaves nothing.
        assertEquals(emptyList<Int>(), svids(1, CONSTELLATION_GLONASS))
    }
}
