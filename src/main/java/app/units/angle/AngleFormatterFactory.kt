/*
 * Picks an angle formatter from a preference code; unknown codes give degrees.
 */
package app.units.angle

class AngleFormatterFactory {
    fun create(angleUnit: String): AngleFormatter = when (angleUnit) {
        "3" -> MilAngleFormatter()
        "2" -> CompassAngleFormatter()
        else -> DegreeAngleFormatter()
    }
}
