package app.gnss

/**
 * Plain holder of a speed unit's gauge scale: range, label array, font size and tick step.
 */
class SatelliteCounts(
        val minValue: Float, val maxValue: Float, val layout: Int,
        val fontSize: Int, val ticksStep: Int
)
