/*
 * These tests check how the mode and constellation spinner listeners turn a selected position into
 * the value passed to their callbacks; onItemSelected is called directly with null views.
 */
package app.ui.listeners

import app.gnss.GnssConstellation.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SpinnerListenersTest {

    @Test
    fun fixSpinnerPositionsGiveAllUsedAndUnused() {
        val modes = mutableListOf<Int>()
        val listener = ModeSpinnerListener { modes += it }
        (0..3).forEach { listener.onItemSelected(null, null, it, 0L) }
        // Positions 2 and 3 both give 2.
        assertEquals(listOf(0, 1, 2, 2), modes)
    }

    @Test
    fun typeSpinnerPositionsFollowTheTypeItemsOrder() {
        val picked = mutableListOf<Any?>()
        val listener = ConstellationSpinnerListener { picked += it }
        (0..8).forEach { listener.onItemSelected(null, null, it, 0L) }
        // Position 0 and the last position, 8, both give null, with the constellations in between
        // in list order.
        assertEquals(listOf(null, CONSTELLATION_GPS, CONSTELLATION_SBAS, CONSTELLATION_GLONASS, CONSTELLATION_QZSS,
            CONSTELLATION_BEIDOU, CONSTELLATION_GALILEO, CONSTELLATION_IRNSS, null), picked)
    }
}
