package app.gnss

/**
 * Plain holder of a speed unit's gauge scale: range, label array, font size and tick step.
 */
class SpeedRanges(
        val minValue: Float, val maxValue: Float, val rangesRes: Int,
        val fontSize: Int, val ticksStep: Int
)
