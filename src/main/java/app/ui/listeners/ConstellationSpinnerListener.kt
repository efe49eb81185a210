/*
 * Translates a spinner selection index into a GnssConstellation and passes it to the supplied
 * callback on every selection.
 */
package app.ui.listeners

import android.view.View
import android.widget.AdapterView

import app.gnss.GnssConstellation
import app.ui.adapters.NoOpItemSelectedListener

internal class ConstellationSpinnerListener(
    private val listener: (GnssConstellation?) -> Unit
) : NoOpItemSelectedListener() {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Positions 1 to 7 map to fixed constellations, so the spinner entries must keep this
        // order; position 0 or any out-of-range index such as 8 yields listener(null).
        val constellation: GnssConstellation? = when (position) {
            1 -> GnssConstellation.CONSTELLATION_GPS
            2 -> GnssConstellation.CONSTELLATION_SBAS
            3 -> GnssConstellation.CONSTELLATION_GLONASS
            4 -> GnssConstellation.CONSTELLATION_QZSS
            5 -> GnssConstellation.CONSTELLATION_BEIDOU
            6 -> GnssConstellation.CONSTELLATION_GALILEO
            7 -> GnssConstellation.CONSTELLATION_IRNSS
            else -> null
        }
        listener(constellation)
    }
}
