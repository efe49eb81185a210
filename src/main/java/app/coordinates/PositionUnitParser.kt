/*
 * Turns the stored position-unit preference string into a PositionUnit.
 */
package app.coordinates

import app.coordinates.PositionUnit.ECEF
import app.coordinates.PositionUnit.LatLngDegrees
import app.coordinates.PositionUnit.LatLngMinutes
import app.coordinates.PositionUnit.LatLngSeconds
import app.coordinates.PositionUnit.MGRS
import app.coordinates.PositionUnit.UTM

class PositionUnitParser {
    fun parse(position: String): PositionUnit {
        // Codes "1" to "6" follow the enum's order, and any other string falls back to
        // LatLngSeconds, the same result as "1".
        return when (position) {
            "1" -> LatLngSeconds
            "2" -> LatLngMinutes
            "3" -> LatLngDegrees
            "4" -> UTM
            "5" -> MGRS
            "6" -> ECEF
            else -> LatLngSeconds
        }
    }
}
