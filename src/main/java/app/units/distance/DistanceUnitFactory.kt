package app.units.distance

class DistanceUnitFactory {
    /**
     * Only "2" selects feet; any other value, including empty or unknown settings, falls back to
     * meters.
     */
    fun forSetting(unitId: String): DistanceFormatter =
        // Use meters as default
        when (unitId) {
            "2" -> FeetDistanceFormatter()
            else -> MetersDistanceFormatter()
        }
}
