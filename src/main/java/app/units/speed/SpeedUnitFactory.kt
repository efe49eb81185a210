/*
 * Maps a stored unit id to a new SpeedUnit instance on each call; "1" and any unrecognized id,
 * e.g. "7", both give km/h.
 */
package app.units.speed

class SpeedUnitFactory {
    fun forSetting(unitId: String): SpeedUnit =
        // Use km/h as default
        when (unitId) {
            "1" -> KmhSpeedUnit()
            "2" -> MphSpeedUnit()
            "3" -> KnotsSpeedUnit()
            "4" -> MetersPerSecondUnit()
            else -> KmhSpeedUnit()
        }
}
