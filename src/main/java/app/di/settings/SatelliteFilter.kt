/*
 * Keeps the satellites that pass both a fix-state test and a constellation test, in input order. A
 * null constellation passes every satellite, so only the fix test applies.
 */
package app.di.settings

import app.gnss.GnssConstellation
import app.gnss.Satellite

class SatelliteFilter {

    // Fix spinner positions: 1 = used in fix, 2 = not used in fix, anything else = all
    private fun matchesFixType(satellite: Satellite, fixType: Int): Boolean = when (fixType) {
        1 -> satellite.isUsedInFix
        2 -> !satellite.isUsedInFix
        else -> true
    }

    private fun matchesConstellation(satellite: Satellite, constellation: GnssConstellation?): Boolean =
        constellation == null || constellation == satellite.constellation

    fun filter(
        fixType: Int,
        constellation: GnssConstellation?,
        satellites: List<Satellite>
    ): List<Satellite> {
        val result = mutableListOf<Satellite>()
        for (satellite in satellites) {
            // Both tests must hold. Example: with fixType 1 and GLONASS, a GPS satellite used in
            // the fix is dropped because its constellation does not match.
            if (matchesFixType(satellite, fixType) && matchesConstellation(satellite, constellation)) {
                result += satellite
            }
        }
        return result
    }
}
