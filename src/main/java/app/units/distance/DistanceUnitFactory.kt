package app.units.distance

class DistanceUnitFactory {
    /**
     * Only "2" selects feet; any other value, including empty or unknown settings, falls back to
     * meters.
     */
    fun forSetting(distance: String): DistanceFormatter =
        // Use meters as default
        when (distance) {
            "2" -> FeetDistanceFormatter()
            else -> MetersDistanceFormatter()
        }
}
